/*
 * Wraps another provider and lets a quirk-supplied table of per-quality entries take precedence
 * over it. The constructor asks the quirk set for ExtraSupportedQualityQuirk and, if one yields a
 * map, copies it into extraProfiles. Both a and b go through profileFor, which checks that table
 * before falling back to the delegate's b, so support is derived from whether a non-null entry
 * comes back.
 */
package app.camera.quality;

import androidx.camera.core.impl.r0;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.impl.w1_2;
import androidx.camera.core.impl.x_2;
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;
import androidx.core.util.i_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapping.Mapper;

public class ExtraQualityProvider implements r0 {
    private final r0 delegate;
    /**
     * Stays null when no quirk is present or the quirk returns null, in which case every lookup
     * goes straight to the delegate.
     */
    private Map extraProfiles;

    public ExtraQualityProvider(r0 delegateProvider, w1_2 quirks, x_2 cameraInfo, Mapper quirkInput) {
        this.delegate = delegateProvider;
        List<ExtraSupportedQualityQuirk> quirkList = quirks.c(ExtraSupportedQualityQuirk.class);
        if (!quirkList.isEmpty()) {
            i_2.i(quirkList.size() == 1);
            // Only the first quirk in the list is used; copying into a new HashMap keeps later
            // changes to the returned map from reaching this object.
            Map<Integer, s0_2> map = ((ExtraSupportedQualityQuirk) quirkList.get(0)).f(cameraInfo, delegateProvider, quirkInput);
            if (map != null)
                extraProfiles = new HashMap(map);
        }
    }

    @Override
    public boolean a(int quality) {
        return profileFor(quality) != null;
    }

    @Override
    public s0_2 b(int quality) {
        return profileFor(quality);
    }

    private s0_2 profileFor(int quality) {
        // containsKey rather than a null check means a key present with a null value returns null
        // without asking the delegate.
        if (extraProfiles != null && extraProfiles.containsKey(quality))
            return (s0_2) extraProfiles.get(quality);
        return delegate.b(quality);
    }
}
