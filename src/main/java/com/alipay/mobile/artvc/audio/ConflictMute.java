/*
 * Counts mute and unmute samples separately for when an account conflict is flagged and when it is
 * not. It reports a conflict mute when the conflict mute rate stays at least 0.1 above the normal
 * mute rate. update takes one sample per call; isConflictMute counts consecutive over-threshold
 * polls in warn, and isNormalMute looks for an unbroken mute run outside conflict. Both thresholds
 * come from an AudioRecordMuteConfig that is registered with ConfigManager on construction.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.mobile.artvc.config.AudioRecordMuteConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",  ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ConflictMute {
    AudioRecordMuteConfig audioRecordMuteConfig;
    long normalMuteDurationThisTime;
    long conflictMuteDuration;
    long conflictUnmuteDuration;
    long normalMuteDuration;
    long normalUnmuteDuration;
    long warn;

    public ConflictMute() {
        audioRecordMuteConfig = new AudioRecordMuteConfig();
        ConfigManager.getInstance().registerSubConfig(audioRecordMuteConfig);
        clear();
    }

    public void clear() {
        conflictMuteDuration = 0;
        conflictUnmuteDuration = 0;
        normalMuteDuration = 0;
        normalUnmuteDuration = 0;
        normalMuteDurationThisTime = 0;
        warn = 0;
    }

    public long getConflictMuteDuration() {
        return conflictMuteDuration;
    }

    public long getNormalMuteDuration() {
        return normalMuteDuration;
    }

    public boolean isConflictMute() {
        boolean result = false;
        final long normalSum = normalMuteDuration + normalUnmuteDuration;
        if (normalSum != 0 && conflictMuteDuration != 0) { //must have the result of normal mic collection
            final long conflictSum = conflictMuteDuration + conflictUnmuteDuration;
            final float normalRate = normalMuteDuration / (float) normalSum;
            final float conflictRate = conflictMuteDuration / (float) conflictSum;
            // Example: 30 mutes in 100 normal samples gives 0.3, so the conflict rate must reach
            // 0.4; a normal rate of 0.95 gives 1.05, which is capped to 0.99 so the check can
            // still pass.
            float checkRate = normalRate + 0.1f;
            checkRate = (float) Math.min(0.99, checkRate);
            if (conflictRate >= checkRate) {
                warn++;
                // Only exact equality reports true, so further over-threshold polls past the
                // threshold return false until warn is reset.
                if (warn == audioRecordMuteConfig.conflictMuteThresholdSamples) {
                    result = true; //continuous occur, conflict happenning.
                }
            } else {
                warn = 0;
            }
        }
        return result;
    }

    public boolean isNormalMute() {
        return warn == 0 && normalMuteDurationThisTime == audioRecordMuteConfig.normalMuteThresholdSamples;
    }

    public void update(boolean account_conflict, boolean isMute) {
        if (account_conflict) {
            if (isMute) {
                conflictMuteDuration = conflictMuteDuration + 1;
            } else {
                conflictUnmuteDuration = conflictUnmuteDuration + 1;
                normalMuteDurationThisTime = 0;
            }
        } else {
            // Leaving the conflict state drops the conflict counts and the warn streak, so a later
            // conflict is measured afresh, while the normal totals keep growing.
            conflictMuteDuration = 0;
            conflictUnmuteDuration = 0;
            warn = 0;

            if (isMute) {
                normalMuteDuration = normalMuteDuration + 1;
                normalMuteDurationThisTime++;
            } else {
                normalUnmuteDuration = normalUnmuteDuration + 1;
                normalMuteDurationThisTime = 0;
            }
        }
    }
}
