/*
 * Pairs a two-entry attribute id array with constants giving each attribute's index in it, for
 * reading styled attributes by position.
 */
package unnamed;

public final class GPUImageViewStyleable {
    public static final int GPUImageView_gpuimage_show_loading = 0;
    public static final int GPUImageView_gpuimage_surface_type = 1;

    private GPUImageViewStyleable() {
    }

    public static final int[] GPUImageView = new int[]{
            R.attr.gpuimage_show_loading,
            R.attr.gpuimage_surface_type
    };
}
