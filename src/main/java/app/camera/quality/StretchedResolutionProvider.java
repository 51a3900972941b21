/*
 * Wraps another provider and rewrites each supported quality's entries so every one carries the
 * width and height supplied by a StretchedVideoResolutionQuirk. profileWithStretch does the work
 * for both a and b: it asks the delegate, looks up a stretched size, rebuilds the entries with
 * withSize and memoizes the outcome per quality. A null outcome is cached too, so each quality is
 * computed at most once per instance.
 */
package app.camera.quality;

import android.util.Size;

import androidx.camera.core.impl.r0;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.impl.w1_2;
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StretchedResolutionProvider implements r0 {
    private final r0 delegate;
    /**
     * Keyed by boxed quality; holds stretched, unchanged or null results so repeat calls skip the
     * delegate and quirk lookups.
     */
    private final Map stretchCache = new HashMap();
    private final w1_2 quirks;

    public StretchedResolutionProvider(r0 delegateProvider, w1_2 quirks) {
        this.delegate = delegateProvider;
        this.quirks = quirks;
    }

    @Override
    public boolean a(int quality) {
        // Checked before the cache, so a quality the delegate rejects returns false even if it was
        // cached earlier.
        if (!delegate.a(quality)) return false;
        return profileWithStretch(quality) != null;
    }

    @Override
    public s0_2 b(int quality) {
        return profileWithStretch(quality);
    }

    private s0_2 profileWithStretch(int quality) {
        s0_2 profile;
        // containsKey honours cached nulls, which a get-and-test would recompute every time.
        if (stretchCache.containsKey(quality))
            return (s0_2) stretchCache.get(quality);
        if (delegate.a(quality)) {
            profile = (s0_2)delegate.b(quality);
            // A delegate that reports support yet returns null from b causes a
            // NullPointerException here, before anything is cached.
            Objects.requireNonNull(profile);
            Size stretchedSize = stretchedSizeFor(quality);
            // With no stretched size the delegate's entry is cached and returned as is.
            if (stretchedSize != null)
                profile = stretchProfile(profile, stretchedSize);
        } else {
            profile = null;
        }
        stretchCache.put(quality, profile);
        return profile;
    }

    private Size stretchedSizeFor(int quality) {
        // The first non-null quirk decides, even when its f returns null for this quality; later
        // quirks are not consulted.
        for (StretchedVideoResolutionQuirk q : (List<StretchedVideoResolutionQuirk>)quirks.c(StretchedVideoResolutionQuirk.class)) {
            if (q != null)
                return q.f(quality);
        }
        return null;
    }

    private s0_2 stretchProfile(s0_2 profile, Size stretchedSize) {
        List<s0_2.c_2> stretchedSubProfiles = new ArrayList<>();
        for (s0_2.c_2 subProfile : (List<s0_2.c_2>) profile.d())
            stretchedSubProfiles.add(withSize(subProfile, stretchedSize));
        // An entry with no sub-entries becomes null, so the quality is then reported unsupported
        // and that null is cached.
        if (stretchedSubProfiles.isEmpty())
            return null;
        // The rebuilt entry keeps a, b and c from the original and swaps in the resized list; for
        // example, two sub-entries become two with the stretched width and height.
        return s0_2.b_2.h(profile
                .a(), profile
                .b(), profile
                .c(), stretchedSubProfiles);
    }

    /**
     * Every field is copied from the source in the same order except the fifth and sixth
     * arguments, which take the stretched width and height.
     */
    private static s0_2.c_2 withSize(s0_2.c_2 subProfile, Size stretchedSize) {
        return s0_2.c_2.a(
                subProfile.e(),
                subProfile.i(),
                subProfile.c(),
                subProfile.f(),
                stretchedSize.getWidth(),
                stretchedSize.getHeight(),
                subProfile.j(),
                subProfile.b(),
                subProfile.d(),
                subProfile.g());
    }
}
