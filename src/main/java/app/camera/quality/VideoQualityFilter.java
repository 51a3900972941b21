/*
 * Narrows another provider by hiding qualities that a VideoQualityQuirk flags for this camera. A
 * static table maps six integer qualities to v_2 constants; a quality outside the table is never
 * filtered here. a requires both delegate support and isQualityAllowed, and b returns null unless
 * a passes, so the two answers stay consistent.
 */
package app.camera.quality;

import androidx.camera.core.impl.r0;
import androidx.camera.core.impl.r1_2;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.impl.w1_2;
import androidx.camera.core.impl.x_2;
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import androidx.camera.video.internal.compat.quirk.VideoQualityQuirk;
import androidx.camera.video.v_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoQualityFilter implements r0 {
    /**
     * Qualities missing from this table, such as 3, skip the quirk loop and are allowed whenever
     * the delegate supports them.
     */
    private static final Map qualityMap = new HashMap();
    private final r0 delegate;
    private final x_2 cameraInfo;
    private final w1_2 quirks;

    static {
        qualityMap.put(Integer.valueOf(1), v_2.f);
        qualityMap.put(Integer.valueOf(8), v_2.d);
        qualityMap.put(Integer.valueOf(6), v_2.c);
        qualityMap.put(Integer.valueOf(5), v_2.b);
        qualityMap.put(Integer.valueOf(4), v_2.a);
        qualityMap.put(Integer.valueOf(0), v_2.e);
    }

    public VideoQualityFilter(r0 delegateProvider, x_2 cameraInfo, w1_2 quirks) {
        this.delegate = delegateProvider;
        this.cameraInfo = cameraInfo;
        this.quirks = quirks;
    }

    @Override
    public boolean a(int quality) {
        return (delegate.a(quality) && isQualityAllowed(quality));
    }

    @Override
    public s0_2 b(int quality) {
        if (!a(quality)) return null;
        return delegate.b(quality);
    }

    private boolean isQualityAllowed(int quality) {
        v_2 quality_STR = (v_2) qualityMap.get(Integer.valueOf(quality));
        if (quality_STR != null)
            for (VideoQualityQuirk quirk : (List<VideoQualityQuirk>)quirks.c(VideoQualityQuirk.class)) {
                // A quality is rejected as soon as one non-null quirk flags it and that quirk is
                // not exempted by requiresSurfaceProcessing.
                if (quirk != null && quirk.a(cameraInfo, quality_STR) &&
                        !requiresSurfaceProcessing((r1_2)quirk))
                    return false;
            }
        return true;
    }

    /**
     * Quirks that are SurfaceProcessingQuirk with b() true do not disqualify a quality.
     */
    private static boolean requiresSurfaceProcessing(r1_2 quirk) {
        return (quirk instanceof SurfaceProcessingQuirk && ((SurfaceProcessingQuirk)quirk).b());
    }
}
