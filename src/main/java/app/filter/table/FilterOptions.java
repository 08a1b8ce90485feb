/*
 * Holds four lazily built, cached arrays of one-based option numbers, plus three lookups keyed by
 * a filter number from 1 to 11. Each accessor builds its array once with createIndexArray under
 * the class lock and then returns that same instance, while the matching values method hands out a
 * copy. The numbers in ffmpegFilterIndices, 1 to 11, are exactly the keys getFilterCommand,
 * getFilterName and getFilterIcon accept, and previousIndex turns such a number into a zero-based
 * position.
 */
package app.filter.table;

import kuailian.guanjia.zhishi.R;

public class FilterOptions {

    /**
     * Null until frameGravityIndices() first runs, which fills it with {1, 2, 3, 4, 5}.
     */
    public static int[] frameGravityIndices;

    public static int[] textLocationIndices;

    public static int[] ffmpegFilterIndices;

    /**
     * Null until speedModeIndices() first runs, which fills it with {1, 2, 3}.
     */
    public static int[] speedModeIndices;

    /**
     * Synchronized on the class so concurrent first calls build only one array; later calls return
     * that same array, so a caller that writes into it changes it for everyone.
     */
    public static synchronized int[] frameGravityIndices() {
        if (frameGravityIndices == null) frameGravityIndices = createIndexArray(5);
        return frameGravityIndices;
    }

    public static synchronized int[] textLocationIndices() {
        if (textLocationIndices == null) textLocationIndices = createIndexArray(2);
        return textLocationIndices;
    }

    public static synchronized int[] ffmpegFilterIndices() {
        if (ffmpegFilterIndices == null) ffmpegFilterIndices = createIndexArray(11);
        return ffmpegFilterIndices;
    }

    /**
     * Returns a fresh copy made by clone, so the caller may change it without touching the cached
     * array.
     */
    public static int[] frameGravityValues() {
        return frameGravityIndices().clone();
    }

    public static int[] textLocationValues() {
        return textLocationIndices().clone();
    }

    public static int[] ffmpegFilterValues() {
        return ffmpegFilterIndices().clone();
    }

    public static int[] speedModeValues() {
        return speedModeIndices().clone();
    }

    public static synchronized int[] speedModeIndices() {
        if (speedModeIndices == null) speedModeIndices = createIndexArray(3);
        return speedModeIndices;
    }

    // Returns {1, 2, ..., endInclusive}
    public static int[] createIndexArray(int endInclusive) {
        // A count of 0 gives an empty array, and a negative count makes the allocation throw. For
        // 3 the loop stores 1, 2, 3.
        int[] arr = new int[endInclusive];
        for (int i = 0; i < endInclusive; i++) {
            arr[i] = i + 1;
        }
        return arr;
    }

    public static String getFilterCommand(final int value) {
        // Returns ffmpeg filter expressions. Any value outside 1 to 11 throws.
        switch (value) {
            case 1:
                return "edgedetect,negate";
            case 2:
                return "hue='h=60:s=-3'";
            case 3:
                return "lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'";
            case 4:
                return "drawgrid=w=iw/3:h=ih/3:t=2:c=white@0.5";
            case 5:
                return "lutyuv=y=negval";
            case 6:
                return "lutyuv='u=128:v=128'";
            case 7:
                return "lutyuv='y=2*val'";
            case 8:
                return "gblur=sigma=2:steps=1:planes=1:sigmaV=1";
            case 9:
                return "unsharp";
            case 10:
                return "lutyuv=y=gammaval(0.5)";
            case 11:
                return "lutyuv=y='bitand(val, 128+64+32)'";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Gives the display label for the same 1 to 11 keys as getFilterCommand; any other value
     * throws.
     */
    public static String getFilterName(final int value) {
        switch (value) {
            case 1:
                return "素描";
            case 2:
                return "鲜明";
            case 3:
                return "底片";
            case 4:
                return "九宫格";
            case 5:
                return "亮度负片";
            case 6:
                return "灰度";
            case 7:
                return "亮度燃烧";
            case 8:
                return "模糊";
            case 9:
                return "锐化";
            case 10:
                return "伽玛亮度";
            case 11:
                return "亮块化";
            default:
                throw new NullPointerException();
        }
    }

    // Zero-based position of a one-based value
    public static int previousIndex(final int index) {
        // Only 0 is rejected; any other value, including a negative one, just has one subtracted,
        // so 1 gives 0 and 11 gives 10.
        if (index == 0) {
            throw new NullPointerException();
        }
        return index - 1;
    }

    /**
     * Every key from 1 to 11 maps to the same drawable; other values throw, matching the range of
     * the two lookups above.
     */
    public static int getFilterIcon(final int index) {
        switch (index) {
            case 1:
                return R.drawable.ic_ve_baseline_filter_24;
            case 2:
                return R.drawable.ic_ve_baseline_filter_24;
            case 3:
                return R.drawable.ic_ve_baseline_filter_24;
            case 4:
                return R.drawable.ic_ve_baseline_filter_24;
            case 5:
                return R.drawable.ic_ve_baseline_filter_24;
            case 6:
                return R.drawable.ic_ve_baseline_filter_24;
            case 7:
                return R.drawable.ic_ve_baseline_filter_24;
            case 8:
                return R.drawable.ic_ve_baseline_filter_24;
            case 9:
                return R.drawable.ic_ve_baseline_filter_24;
            case 10:
                return R.drawable.ic_ve_baseline_filter_24;
            case 11:
                return R.drawable.ic_ve_baseline_filter_24;
            default:
                throw new NullPointerException();
        }
    }
}
