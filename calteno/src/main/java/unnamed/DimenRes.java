package unnamed;

/** The dimension ids these callers name, as aapt numbers them in R. */
public final class DimenRes {
    public static final int mtrl_progress_track_thickness = R.dimen.mtrl_progress_track_thickness;
}
