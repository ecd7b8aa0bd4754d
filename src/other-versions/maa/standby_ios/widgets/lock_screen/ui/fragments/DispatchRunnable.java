// The library case of the merged runnable ui.fragments.DispatchRunnable that no app file creates
// (the Media3 bandwidth meter's network-type callback), kept as it stood.

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;
import androidx.media3.exoplayer.upstream.f_2;
import network.BandwidthHolder;

            // Every kind outside 0–10 falls through to here, so target must then be a
            // BandwidthHolder.
            default:
                BandwidthHolder h = (BandwidthHolder) target;
                f_2 listener = (f_2) h.listenerRef.get();
                // No listener means no estimate is reported.
                if (listener != null) {
                    int bitrateEstimate = h.monitor.current();
                    // A value of 0 reports to a DefaultBandwidthMeter. Any other value reports to
                    // an ExperimentalBandwidthMeter.
                    switch (listener.a) {
                        case 0:
                            DefaultBandwidthMeter.a((DefaultBandwidthMeter) listener.b, bitrateEstimate);
                            break;
                        default:
                            ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) listener.b, bitrateEstimate);
                            break;
                    }
                }
                break;
