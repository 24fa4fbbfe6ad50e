/*
 * Lets one class serve as many callback types, each a thin adapter around a single captured
 * object. The constructor stores a target and a case number. Each callback method switches on that
 * number, casts the target to the type that case expects and forwards the call, with the default
 * branch taking every unlisted number. The pairing of number and target type is kept only by the
 * caller: a target of the wrong type fails with ClassCastException when the callback fires. Some
 * branches reach library members that aren't public, either through LibraryInternals or through
 * reflection.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import app.ads.rewards.LibraryInternals;

import app.ads2.AdScopes;
import ad.data.AdUnit;
import app.revenue.AdRevenueListener;

import com.applovin.impl.j5;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.e_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.dorvira.altoolslogin.MelberaUserData;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import config.PremiumConfig;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;
import java.util.Map;


import premium.PremiumController;




public final class ForwardingCallback implements com.mbridge.msdk.config.component.info.provider.listener.a_2, CodepointTransformation, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Consumer, MaxAdRevenueListener, Function, com.applovin.impl.sdk.d_2.b_2, com.google.android.exoplayer2.util.ListenerSet.Event {
    /**
     * Selects the branch in every switch below; numbers not listed in a method fall to its
     * default.
     */
    public final int caseId;
    /**
     * Cast on every call to the type the chosen case needs; never checked at construction.
     */
    public final Object target;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 11:
                // Passes the target, the method name and the cue to LibraryInternals.call.
                LibraryInternals.call(this.target, "lambda$parseAndWriteToOutput$0", (CuesWithTiming) obj);
                return;
            case 12:
                ((com.google.common.collect.ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
            default: {
                FragmentPreferences preferences = (FragmentPreferences) this.target;
                MelberaUserData userData = (MelberaUserData) obj;
                int requestCode = FragmentPreferences.requestCode;
                boolean isPremium = false;
                try {
                    // The cast throws for any user data that isn't LoggedIn, leaving isPremium
                    // false.
                    isPremium = ((MelberaUserData.LoggedIn) userData).getPremium();
                } catch (ClassCastException e) {
                    // Users who are not logged in are treated as non-premium.
                }
                PremiumController controller = PremiumConfig.controller;
                if (isPremium) {
                    // Exactly one of the two apply paths runs on each update, and the listener
                    // below is told the result even when it matches the previous state.
                    controller.with(preferences).applyPremium();
                } else {
                    controller.with(preferences).applyFree(preferences);
                }
                FragmentPreferences.PremiumListener listener = preferences.premiumListener;
                if (listener != null) {
                    listener.onPremiumChanged(isPremium);
                }
                return;
            }
        }
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 10:
                // Hands the track to the extractor's modifyTrack method by name through
                // LibraryInternals.call and returns its result.
                return LibraryInternals.call((FragmentedMp4Extractor) this.target, "modifyTrack", (Track) obj);
            default:
                return b_2.r((com.applovin.impl.sdk.ad.d_2) this.target, (j5) obj);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Ignores caseId; reads the factory's "random" field so every selection it creates draws
        // from the factory's own Random instance.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, (java.util.Random) LibraryInternals.get((RandomTrackSelection.Factory) this.target, "random"));
    }

    // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter (protected in the library)
    public final long timeUsToTargetTime(long timeUs) {
        // Turns a time in microseconds into a FLAC sample number, the unit the binary search
        // seeker compares against; case 9 uses the media3 metadata class and every other number
        // the exoplayer2 one.
        switch (this.caseId) {
            case 9:
                return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
            default:
                return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) this.target).getSampleNumber(timeUs);
        }
    }

    @Override // com.mbridge.msdk.config.component.info.provider.listener.a_2
    public final void a(Map exchangeReadyArgs) {
        com.mbridge.msdk.config.component.info.provider.a_2.a((com.mbridge.msdk.config.component.info.provider.a_2) this.target, exchangeReadyArgs);
    }

    // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory (private in the library)
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        try {
            // The lambda is private and static, so it is looked up by name with the exact
            // parameter types and invoked with a null receiver.
            java.lang.reflect.Method imageTracks = DefaultTrackSelector.class.getDeclaredMethod("lambda$selectImageTrack$4", DefaultTrackSelector.Parameters.class, int.class, TrackGroup.class, int[].class);
            imageTracks.setAccessible(true);
            return (List) imageTracks.invoke(null, (DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing method or a checked exception inside the
            // lambda, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override // androidx.compose.foundation.text.input.internal.CodepointTransformation
    public final int transform(int codepointIndex, int codepoint) {
        // Only the most recently typed character stays visible; all others become U+2022 (bullet).
        return codepointIndex == ((SecureTextFieldController) this.target).getPasswordInputTransformation().getRevealCodepointIndex$foundation_release() ? codepoint : 8226;
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flags) {
        ((Player.Listener) obj).onEvents((SimpleBasePlayer) this.target, new Player.Events(flags));
    }

    @Override // com.applovin.impl.sdk.d_2.b_2
    public final void a(com.applovin.impl.sdk.d_2.a_2 event) {
        e_2.d((e_2) this.target, event);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle options) {
        // Always reports the content as not handled, so the commit is declined whatever its type
        // or flags.
        return false;
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Each ad format reports the revenue on its cache's event stream (app.revenue.AdRevenueListener's
        // kinds). Unlisted ids are treated as rewarded ads.
        switch (this.caseId) {
            case 13:
                // A new AdRevenueListener is made on each payment: case 13 uses kind 17, 14 uses
                // 18, 15 uses 19, 16 uses 20, and any other number uses 16.
                new AdRevenueListener((AdUnit) this.target, 17).onAdRevenuePaid(maxAd);
                break;
            case 14:
                new AdRevenueListener((AdUnit) this.target, 18).onAdRevenuePaid(maxAd);
                break;
            case 15:
                new AdRevenueListener((AdUnit) this.target, 19).onAdRevenuePaid(maxAd);
                break;
            case 16:
                new AdRevenueListener((AdUnit) this.target, 20).onAdRevenuePaid(maxAd);
                break;
            default:
                new AdRevenueListener((AdUnit) this.target, 16).onAdRevenuePaid(maxAd);
                break;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Each case hands one stored value to one listener method; ListenerSet calls this once per
        // registered listener.
        switch (this.caseId) {
            case 3:
                ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
                break;
            case 4:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                break;
            case 22:
                ((com.google.android.exoplayer2.Player.Listener) obj).onMediaMetadataChanged((com.google.android.exoplayer2.MediaMetadata) this.target);
                break;
            case 23:
                ((com.google.android.exoplayer2.Player.Listener) obj).onAudioAttributesChanged((AudioAttributes) this.target);
                break;
            case 24:
                ((com.google.android.exoplayer2.Player.Listener) obj).onTrackSelectionParametersChanged((TrackSelectionParameters) this.target);
                break;
            case 25:
                ((com.google.android.exoplayer2.Player.Listener) obj).onCues((List) this.target);
                break;
            case 26:
                ((com.google.android.exoplayer2.Player.Listener) obj).onCues((CueGroup) this.target);
                break;
            case 27:
                // Reads the enclosing player from the target's "this$0" field and asks it for
                // metadata at dispatch time, so listeners get the current metadata rather than a
                // value captured earlier.
                com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.Player) LibraryInternals.get(this.target, "this$0");
                ((com.google.android.exoplayer2.Player.Listener) obj).onMediaMetadataChanged(player.getMediaMetadata());
                break;
            case 28:
                ((com.google.android.exoplayer2.Player.Listener) obj).onMetadata((Metadata) this.target);
                break;
            default:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceInfoChanged((DeviceInfo) this.target);
                break;
        }
    }

    /**
     * Stores both values unchecked; a target of the wrong type fails only when the matching
     * callback runs.
     */
    public ForwardingCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
