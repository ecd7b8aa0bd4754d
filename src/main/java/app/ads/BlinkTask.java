/*
 * Drives a repeating blink through a shared Handler by alternating two tasks. Mode 0 starts the
 * holder's animator and schedules the holder's stop task. Any other mode cancels the animator and
 * schedules the holder's start task. When those two tasks are BlinkTasks of the matching modes,
 * each run posts the other and the cycle continues.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.os.Handler;

import java.util.Random;

import app.database.AnimatorHolder;

public final class BlinkTask implements Runnable {
    public final AnimatorHolder animatorHolder;
    public final Random random;
    public final int mode;

    public BlinkTask(AnimatorHolder animatorHolder, Random random, int mode) {
        this.mode = mode;
        this.animatorHolder = animatorHolder;
        this.random = random;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                ((ObjectAnimator) animatorHolder.animator).start();
                ((Handler) animatorHolder.handler).postDelayed((BlinkTask) animatorHolder.stopTask, 1000 + random.nextInt(2000));
            }
            default -> {
                ((ObjectAnimator) animatorHolder.animator).cancel();

                ((Handler) animatorHolder.handler).postDelayed((BlinkTask) animatorHolder.startTask, 1000 + random.nextInt(2000));
            }

        }
    }
}
