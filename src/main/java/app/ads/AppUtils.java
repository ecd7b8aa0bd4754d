/*
 * Supplies the fixed data and helpers for the app's screens: built-in color sets and five-color
 * palettes, wallpaper image addresses and radio stations, plus a notification-permission gate, a
 * view-intent builder and a bitmap trimmer. getColorSets builds on getPalettes, and both
 * wallpapers and stations read the same radio_stream_base_url string resource, so one non-empty
 * setting redirects both lists. Every list getter allocates and fills a new raw ArrayList on each
 * call, so callers may change what they receive without affecting later calls.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import app.ui.handlers.ServiceToggler;
import app.util.ResourceHelper;

import maa.standby_ios.widgets.lock_screen.R;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;

public abstract class AppUtils {


    /**
     * Calls serviceToggler.onBothGranted directly below Android 13, since POST_NOTIFICATIONS is a
     * runtime permission only from that level on. From Android 13 on, Dexter runs the permission
     * check and the result is handed to a SettingsPermissionListener that wraps the same toggler.
     */
    public static void requestNotificationPermission(Activity activity, ServiceToggler serviceToggler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(activity)
                    .withPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new SettingsPermissionListener(serviceToggler)).check();
        } else {
            serviceToggler.onBothGranted();
        }
    }

    /**
     * Returns ColorSet objects: ten solid sets whose four entries are the same hex string,
     * followed by one set per palette, in palette order. Palettes hold five colors but only the
     * first four are copied, so fifthColor never reaches a ColorSet. With the 101 palettes from
     * getPalettes the result has 111 entries, and solid sets sit at indices 0 to 9.
     */
    public static ArrayList getColorSets() {
        ArrayList colorSets = new ArrayList();

        // Fetched before the solid sets are added, but it is only read in the loop below, so the
        // solid sets still come first.
        ArrayList palettes = getPalettes();


        colorSets.add(new ColorSet("#000000","#000000","#000000","#000000"));
        colorSets.add(new ColorSet("#FF0000","#FF0000","#FF0000","#FF0000"));
        colorSets.add(new ColorSet("#FFA500","#FFA500","#FFA500","#FFA500"));
        colorSets.add(new ColorSet("#FFFF00","#FFFF00","#FFFF00","#FFFF00"));
        colorSets.add(new ColorSet("#00FF00","#00FF00","#00FF00","#00FF00"));
        colorSets.add(new ColorSet("#0000FF","#0000FF","#0000FF","#0000FF"));
        colorSets.add(new ColorSet("#800080","#800080","#800080","#800080"));
        colorSets.add(new ColorSet("#FFC0CB","#FFC0CB","#FFC0CB","#FFC0CB"));
        colorSets.add(new ColorSet("#A52A2A","#A52A2A","#A52A2A","#A52A2A"));
        colorSets.add(new ColorSet("#808080","#808080","#808080","#808080"));


        // Casts each raw element to Palette, which holds because getPalettes adds nothing else.
        for (int i = 0; i < palettes.size(); i++) {
            colorSets.add(new ColorSet(
                    ((Palette)palettes.get(i)).firstColor,
                    ((Palette)palettes.get(i)).secondColor,
                    ((Palette)palettes.get(i)).thirdColor,
                    ((Palette)palettes.get(i)).fourthColor
                ));
        }

        return colorSets;

    }

    /**
     * Builds 101 Palette objects in a fixed order, each with five hex color strings passed to the
     * constructor as first to fifth color. Callers that store an index into this list depend on
     * that order, so new palettes go at the end.
     */
    public static ArrayList getPalettes() {
        ArrayList data = new ArrayList();


        data.add(new Palette("#FFC107", "#8BC34A", "#83583D","#3F51B5","#E91E63"));

        data.add(new Palette("#69d2e7", "#a7dbd8", "#e0e4cc", "#f38630", "#fa6900"));

        data.add(new Palette("#fe4365", "#fc9d9a", "#f9cdad", "#c8c8a9", "#83af9b"));

        data.add(new Palette("#ecd078", "#d95b43", "#c02942", "#542437", "#53777a"));

        data.add(new Palette("#556270", "#4ecdc4", "#c7f464", "#ff6b6b", "#c44d58"));

        data.add(new Palette("#774f38", "#e08e79", "#f1d4af", "#ece5ce", "#c5e0dc"));

        data.add(new Palette("#e8ddcb", "#cdb380", "#036564", "#033649", "#031634"));

        data.add(new Palette("#490a3d", "#bd1550", "#e97f02", "#f8ca00", "#8a9b0f"));

        data.add(new Palette("#594f4f", "#547980", "#45ada8", "#9de0ad", "#e5fcc2"));

        data.add(new Palette("#00a0b0", "#6a4a3c", "#cc333f", "#eb6841", "#edc951"));

        data.add(new Palette("#e94e77", "#d68189", "#c6a49a", "#c6e5d9", "#f4ead5"));

        data.add(new Palette("#3fb8af", "#7fc7af", "#dad8a7", "#ff9e9d", "#ff3d7f"));

        data.add(new Palette("#d9ceb2", "#948c75", "#d5ded9", "#7a6a53", "#99b2b7"));

        data.add(new Palette("#ffffff", "#cbe86b", "#f2e9e1", "#1c140d", "#cbe86b"));

        data.add(new Palette("#efffcd", "#dce9be", "#555152", "#2e2633", "#99173c"));

        data.add(new Palette("#343838", "#005f6b", "#008c9e", "#00b4cc", "#00dffc"));

        data.add(new Palette("#413e4a", "#73626e", "#b38184", "#f0b49e", "#f7e4be"));

        data.add(new Palette("#ff4e50", "#fc913a", "#f9d423", "#ede574", "#e1f5c4"));

        data.add(new Palette("#99b898", "#fecea8", "#ff847c", "#e84a5f", "#2a363b"));

        data.add(new Palette("#655643", "#80bca3", "#f6f7bd", "#e6ac27", "#bf4d28"));

        data.add(new Palette("#00a8c6", "#40c0cb", "#f9f2e7", "#aee239", "#8fbe00"));

        data.add(new Palette("#351330", "#424254", "#64908a", "#e8caa4", "#cc2a41"));

        data.add(new Palette("#554236", "#f77825", "#d3ce3d", "#f1efa5", "#60b99a"));

        data.add(new Palette("#5d4157", "#838689", "#a8caba", "#cad7b2", "#ebe3aa"));

        data.add(new Palette("#8c2318", "#5e8c6a", "#88a65e", "#bfb35a", "#f2c45a"));

        data.add(new Palette("#fad089", "#ff9c5b", "#f5634a", "#ed303c", "#3b8183"));

        data.add(new Palette("#ff4242", "#f4fad2", "#d4ee5e", "#e1edb9", "#f0f2eb"));

        data.add(new Palette("#f8b195", "#f67280", "#c06c84", "#6c5b7b", "#355c7d"));

        data.add(new Palette("#d1e751", "#ffffff", "#000000", "#4dbce9", "#26ade4"));

        data.add(new Palette("#1b676b", "#519548", "#88c425", "#bef202", "#eafde6"));

        data.add(new Palette("#5e412f", "#fcebb6", "#78c0a8", "#f07818", "#f0a830"));

        data.add(new Palette("#bcbdac", "#cfbe27", "#f27435", "#f02475", "#3b2d38"));

        data.add(new Palette("#452632", "#91204d", "#e4844a", "#e8bf56", "#e2f7ce"));

        data.add(new Palette("#eee6ab", "#c5bc8e", "#696758", "#45484b", "#36393b"));

        data.add(new Palette("#f0d8a8", "#3d1c00", "#86b8b1", "#f2d694", "#fa2a00"));

        data.add(new Palette("#2a044a", "#0b2e59", "#0d6759", "#7ab317", "#a0c55f"));

        data.add(new Palette("#f04155", "#ff823a", "#f2f26f", "#fff7bd", "#95cfb7"));

        data.add(new Palette("#b9d7d9", "#668284", "#2a2829", "#493736", "#7b3b3b"));

        data.add(new Palette("#bbbb88", "#ccc68d", "#eedd99", "#eec290", "#eeaa88"));

        data.add(new Palette("#b3cc57", "#ecf081", "#ffbe40", "#ef746f", "#ab3e5b"));

        data.add(new Palette("#a3a948", "#edb92e", "#f85931", "#ce1836", "#009989"));

        data.add(new Palette("#300030", "#480048", "#601848", "#c04848", "#f07241"));

        data.add(new Palette("#67917a", "#170409", "#b8af03", "#ccbf82", "#e33258"));

        data.add(new Palette("#aab3ab", "#c4cbb7", "#ebefc9", "#eee0b7", "#e8caaf"));

        data.add(new Palette("#e8d5b7", "#0e2430", "#fc3a51", "#f5b349", "#e8d5b9"));

        data.add(new Palette("#ab526b", "#bca297", "#c5ceae", "#f0e2a4", "#f4ebc3"));

        data.add(new Palette("#607848", "#789048", "#c0d860", "#f0f0d8", "#604848"));

        data.add(new Palette("#b6d8c0", "#c8d9bf", "#dadabd", "#ecdbbc", "#fedcba"));

        data.add(new Palette("#a8e6ce", "#dcedc2", "#ffd3b5", "#ffaaa6", "#ff8c94"));

        data.add(new Palette("#3e4147", "#fffedf", "#dfba69", "#5a2e2e", "#2a2c31"));

        data.add(new Palette("#fc354c", "#29221f", "#13747d", "#0abfbc", "#fcf7c5"));

        data.add(new Palette("#cc0c39", "#e6781e", "#c8cf02", "#f8fcc1", "#1693a7"));

        data.add(new Palette("#1c2130", "#028f76", "#b3e099", "#ffeaad", "#d14334"));

        data.add(new Palette("#a7c5bd", "#e5ddcb", "#eb7b59", "#cf4647", "#524656"));

        data.add(new Palette("#dad6ca", "#1bb0ce", "#4f8699", "#6a5e72", "#563444"));

        data.add(new Palette("#5c323e", "#a82743", "#e15e32", "#c0d23e", "#e5f04c"));

        data.add(new Palette("#edebe6", "#d6e1c7", "#94c7b6", "#403b33", "#d3643b"));

        data.add(new Palette("#fdf1cc", "#c6d6b8", "#987f69", "#e3ad40", "#fcd036"));

        data.add(new Palette("#230f2b", "#f21d41", "#ebebbc", "#bce3c5", "#82b3ae"));

        data.add(new Palette("#b9d3b0", "#81bda4", "#b28774", "#f88f79", "#f6aa93"));

        data.add(new Palette("#3a111c", "#574951", "#83988e", "#bcdea5", "#e6f9bc"));

        data.add(new Palette("#5e3929", "#cd8c52", "#b7d1a3", "#dee8be", "#fcf7d3"));

        data.add(new Palette("#1c0113", "#6b0103", "#a30006", "#c21a01", "#f03c02"));

        data.add(new Palette("#000000", "#9f111b", "#b11623", "#292c37", "#cccccc"));

        data.add(new Palette("#382f32", "#ffeaf2", "#fcd9e5", "#fbc5d8", "#f1396d"));

        data.add(new Palette("#e3dfba", "#c8d6bf", "#93ccc6", "#6cbdb5", "#1a1f1e"));

        data.add(new Palette("#f6f6f6", "#e8e8e8", "#333333", "#990100", "#b90504"));

        data.add(new Palette("#1b325f", "#9cc4e4", "#e9f2f9", "#3a89c9", "#f26c4f"));

        data.add(new Palette("#a1dbb2", "#fee5ad", "#faca66", "#f7a541", "#f45d4c"));

        data.add(new Palette("#c1b398", "#605951", "#fbeec2", "#61a6ab", "#accec0"));

        data.add( new Palette("#5e9fa3", "#dcd1b4", "#fab87f", "#f87e7b", "#b05574"));

        data.add(new Palette("#951f2b", "#f5f4d7", "#e0dfb1", "#a5a36c", "#535233"));

        data.add(new Palette("#8dccad", "#988864", "#fea6a2", "#f9d6ac", "#ffe9af"));

        data.add(new Palette("#2d2d29", "#215a6d", "#3ca2a2", "#92c7a3", "#dfece6"));

        data.add(new Palette("#413d3d", "#040004", "#c8ff00", "#fa023c", "#4b000f"));

        data.add(new Palette("#eff3cd", "#b2d5ba", "#61ada0", "#248f8d", "#605063"));

        data.add(new Palette("#ffefd3", "#fffee4", "#d0ecea", "#9fd6d2", "#8b7a5e"));

        data.add(new Palette("#cfffdd", "#b4dec1", "#5c5863", "#a85163", "#ff1f4c"));

        data.add(new Palette("#9dc9ac", "#fffec7", "#f56218", "#ff9d2e", "#919167"));

        data.add(new Palette("#4e395d", "#827085", "#8ebe94", "#ccfc8e", "#dc5b3e"));

        data.add(new Palette("#a8a7a7", "#cc527a", "#e8175d", "#474747", "#363636"));

        data.add(new Palette("#f8edd1", "#d88a8a", "#474843", "#9d9d93", "#c5cfc6"));

        data.add(new Palette("#046d8b", "#309292", "#2fb8ac", "#93a42a", "#ecbe13"));

        data.add(new Palette("#f38a8a", "#55443d", "#a0cab5", "#cde9ca", "#f1edd0"));

        data.add(new Palette("#a70267", "#f10c49", "#fb6b41", "#f6d86b", "#339194"));

        data.add(new Palette("#ff003c", "#ff8a00", "#fabe28", "#88c100", "#00c176"));

        data.add(new Palette("#ffedbf", "#f7803c", "#f54828", "#2e0d23", "#f8e4c1"));

        data.add(new Palette("#4e4d4a", "#353432", "#94ba65", "#2790b0", "#2b4e72"));

        data.add(new Palette("#0ca5b0", "#4e3f30", "#fefeeb", "#f8f4e4", "#a5b3aa"));

        data.add(new Palette("#4d3b3b", "#de6262", "#ffb88c", "#ffd0b3", "#f5e0d3"));

        data.add(new Palette("#fffbb7", "#a6f6af", "#66b6ab", "#5b7c8d", "#4f2958"));

        data.add(new Palette("#edf6ee", "#d1c089", "#b3204d", "#412e28", "#151101"));

        data.add(new Palette("#9d7e79", "#ccac95", "#9a947c", "#748b83", "#5b756c"));

        data.add(new Palette("#fcfef5", "#e9ffe1", "#cdcfb7", "#d6e6c3", "#fafbe3"));

        data.add(new Palette("#9cddc8", "#bfd8ad", "#ddd9ab", "#f7af63", "#633d2e"));

        data.add(new Palette("#30261c", "#403831", "#36544f", "#1f5f61", "#0b8185"));

        data.add(new Palette("#aaff00", "#ffaa00", "#ff00aa", "#aa00ff", "#00aaff"));

        data.add(new Palette("#d1313d", "#e5625c", "#f9bf76", "#8eb2c5", "#615375"));

        data.add(new Palette("#ffe181", "#eee9e5", "#fad3b2", "#ffba7f", "#ff9c97"));

        data.add(new Palette("#73c8a9", "#dee1b6", "#e1b866", "#bd5532", "#373b44"));

        data.add(new Palette("#805841", "#dcf7f3", "#fffcdd", "#ffd8d8", "#f5a2a2"));

        return data;
    }

    /**
     * Returns nine wallpaper image addresses in a fixed order, unless the base setting below
     * replaces them all.
     */
    public static ArrayList getWallpaperUrls() {
        ArrayList urls = new ArrayList();

        urls.add("https://live.staticflickr.com/65535/53579482995_b3f2b82010_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579253798_53b1575e3a_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579482965_c65ec9574d_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579253738_36523bd8c5_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579482960_b69da85831_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579362809_77a9e59f8c_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579362804_0190736ba6_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53579253723_1d95ba6464_o.jpg");
        urls.add("https://live.staticflickr.com/65535/53578175222_2216e6d803_o.jpg");

        // As the streams: with a base set in the setting radio_stream_base_url, wallpaper n is
        // that local stand-in's picture "wallpaper<n>".
        String base = ResourceHelper.getString(R.string.radio_stream_base_url);
        // Numbering is 1-based and no separator is inserted, so the base must end with its own
        // separator. Example: base "B/" turns index 0 into "B/wallpaper1" and index 8 into
        // "B/wallpaper9". The list length stays at nine either way.
        if (!base.isEmpty()) {
            for (int i = 0; i < urls.size(); i++) {
                urls.set(i, base + "wallpaper" + (i + 1));
            }
        }
        return urls;
    }

    /**
     * Pairs each station's display name, read from string resources station1 to station5, with its
     * stream address, five PairKey entries in order.
     */
    public static ArrayList getRadioStations() {
        ArrayList stations = new ArrayList();

        stations.add(new PairKey(ResourceHelper.getString(R.string.station1), "https://streams.fluxfm.de/Chillhop/mp3-128/streams.fluxfm.de"));
        stations.add(new PairKey(ResourceHelper.getString(R.string.station2), "https://live.hunter.fm/lofi_high"));
        stations.add(new PairKey(ResourceHelper.getString(R.string.station3), "http://streams.dez.ovh:8000/radio.mp3"));
        stations.add(new PairKey(ResourceHelper.getString(R.string.station4), "https://stream.zeno.fm/3u1qndyk8rhvv"));
        stations.add(new PairKey(ResourceHelper.getString(R.string.station5), "https://radio.plaza.one/mp3"));

        // Runs and tests here have no internet: with a stream base set in the setting
        // radio_stream_base_url, station n plays that local stand-in's stream "station<n>".
        String streamBase = ResourceHelper.getString(R.string.radio_stream_base_url);
        // A new PairKey replaces each entry: the name in first is kept and only the stream address
        // changes. Example: base "B/" makes the third station stream from "B/station3".
        if (!streamBase.isEmpty()) {
            for (int i = 0; i < stations.size(); i++) {
                stations.set(i, new PairKey(((PairKey) stations.get(i)).first, streamBase + "station" + (i + 1)));
            }
        }

        return stations;
    }

    /**
     * Appends "?id=" and the raw id to baseUrl, so baseUrl must not already carry a query string.
     * Example: baseUrl "B" with id "x" gives the URI "B?id=x".
     */
    public static Intent buildViewIntent(String baseUrl, String id) {
        Intent viewIntent = new Intent("android.intent.action.VIEW",
                Uri.parse(baseUrl + "?id=" + id));
        // NO_HISTORY drops the opened activity from the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a new task on every call.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return viewIntent;
    }

    /**
     * Trims fully transparent rows and columns from each edge and returns the smallest rectangle
     * holding every non-transparent pixel. The pixels are read once into a row-major array. Each
     * edge is then scanned inward, and each scan after the first stays inside the bounds already
     * found. Example: a 10x10 bitmap that is opaque only in columns 2 to 5 and rows 3 to 6 gives
     * left 2, top 3, right 6 and bottom 7, so the crop is 4x4 at (2,3).
     */
    public static Bitmap cropBitmapBorders(Bitmap bitmap) {
        Bitmap cropped = null;

        // right and bottom are exclusive bounds. A scan that finds nothing leaves its bound at the
        // bitmap edge, so a fully transparent bitmap keeps 0, 0, width and height and the crop
        // covers the whole image.
        int left = 0, top = 0,
                right = bitmap.getWidth(),
                bottom = bitmap.getHeight();

        // The stride equals the width, so pixel (x, y) sits at index x + y * width, as every scan
        // below reads it.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // left
        scanleft:
        for (int x = 0; x < bitmap.getWidth(); ++x) {
            // Scans column by column from the left. The first column holding any non-transparent
            // pixel becomes left, and the labeled break ends both loops at once.
            for (int y = 0; y < bitmap.getHeight(); ++y) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    left = x;
                    break scanleft;
                }
            }
        }

        // top
        scantop:
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            // Starting at left is enough because every column before left has already proved fully
            // transparent.
            for (int x = left; x < bitmap.getWidth(); ++x) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    top = y;
                    break scantop;
                }
            }
        }

        // right
        scanright:
        for (int x = bitmap.getWidth() - 1; x >= left; --x) {
            // Adding one at the hit makes right exclusive. The scan stops at left and top, since
            // columns before left and rows above top hold no visible pixel.
            for (int y = bitmap.getHeight() - 1; y >= top; --y) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    right = x + 1;
                    break scanright;
                }
            }
        }

        // bottom
        scanbottom:
        for (int y = bitmap.getHeight() - 1; y >= top; --y) {
            // Adding one at the hit makes bottom exclusive, so bottom - top is the number of kept
            // rows.
            for (int x = bitmap.getWidth() - 1; x >= left; --x) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    bottom = y + 1;
                    break scanbottom;
                }
            }
        }

        // create new bitmap
        cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);

        // The branch below runs only if createBitmap returned null. It scans the whole bitmap
        // again and returns the original bitmap if that crop is null as well.
        if (cropped != null) {
            return cropped;
        } else {
            // crop all 4 borders depending on the shortest distance
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int borderLeft = height, borderBottom = height, borderTop = width, borderRight = width;

            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    int color = bitmap.getPixel(h, w);
                    if (color != Color.TRANSPARENT) {
                        borderLeft = h < borderLeft ? h : borderLeft;
                        borderBottom = height - h < borderBottom ? height - h : borderBottom;
                        borderTop = w < borderTop ? w : borderTop;
                        borderRight = width - w < borderRight ? width - w : borderRight;
                    }
                }
            }

            int newWidth = height - borderLeft - borderBottom;
            int newHeight = width - borderTop - borderRight;

            cropped = Bitmap.createBitmap(bitmap, borderLeft, borderTop, newWidth, newHeight);

            if (cropped != null) {
                return cropped;
            } else {
                return bitmap;
            }
        }
    }




}
