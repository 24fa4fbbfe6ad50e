/*
 * Keeps an ad-removal period in the app's shared preferences and publishes whether it is active
 * through a StateFlow. markAdRemoved stores today's date as yyyy-MM-dd and sets the flow to true;
 * isAdRemoved parses that date, counts whole days elapsed against a limit from Firebase Remote
 * Config and writes the answer to the same flow. It also counts interstitial dismissals.
 * Preference access goes through getPreferences, which needs TorteDorAndroid.instance to be set.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Result;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AdPrefs {
    /**
     * Used both to write and to parse the stored start date, so the pattern must stay the same for
     * saved values to keep parsing.
     */
    public static final SimpleDateFormat dateFormat;
    public static final MutableStateFlow<Boolean> adRemovedState;
    public static final MutableStateFlow<Boolean> adRemovedStateRef;

    static {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        adRemovedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Both fields refer to one flow object, so a value set through either is seen through
        // both.
        adRemovedStateRef = adRemovedState;
    }

    /**
     * 두 날짜 간의 기간(일) 계산
     */
    public static long daysBetween(Date date, Date date2) {
        // Example: day 1 at 23:00 to day 4 at 01:00 becomes midnight to midnight, giving 3; if
        // date2 is earlier than date the count is negative.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        // 날짜만 비교하도록 시간 정보 초기화
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);

        calendar2.set(11, 0);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        calendar2.set(14, 0);

        // 86400000 is the number of milliseconds in a day; the division truncates toward zero.
        return (calendar2.getTimeInMillis() - calendar.getTimeInMillis()) / 86400000L;
    }

    /**
     * 공유 환경설정 객체 반환
     */
    public static SharedPreferences getPreferences() {
        Context context = TorteDorAndroid.instance;
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from a string resource.
        return context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0);
    }

    /**
     * 전면 광고 닫힘 횟수 증가
     */
    public static void incrementInterstitialDismissCount() {
        String string = "ad_interstitial_dismissed_key";
        // A missing key counts as 0, so the first dismissal stores 1; apply persists the write
        // asynchronously.
        int i = getPreferences().getInt(string, 0);
        SharedPreferences preferences2 = getPreferences();
        SharedPreferences.Editor edit = preferences2.edit();
        edit.putInt(string, i + 1);
        edit.apply();
    }

    /**
     * 광고 제거 기간이 유지되고 있는지 확인
     */
    public static boolean isAdRemoved(Context context) {
        Object failure;

        try {
            FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
            instance.ensureInitialized();
            String string = context.getString(R.string.ad_removal_days);
            // The allowed number of days comes from remote config, looked up with a key held in a string
            // resource.
            long j = instance.getLong(string);

            // A missing date means removal was never marked; the exception thrown below is caught
            // and turns into false.
            String string2 = getPreferences().getString("ad_removal_date_key", null);
            if (string2 != null) {
                java.util.Date parse = dateFormat.parse(string2);
                if (parse != null) {
                    java.util.Date date = new java.util.Date();
                    // A start date after now is treated as an error rather than an active period,
                    // so it also yields false.
                    if (!parse.after(date)) {
                        // Active while fewer than j whole days have passed: with a limit of 3, a
                        // date stored 2 days ago gives true and one stored 3 days ago gives false;
                        // a limit of 0 or less gives false.
                        failure = Boolean.valueOf(daysBetween(parse, date) < j);
                    } else {
                        throw new IllegalStateException("시작 날짜가 현재보다 미래입니다");
                    }
                } else {
                    throw new NoSuchElementException("저장된 날짜 문자열이 없습니다");
                }
            } else {
                throw new NoSuchElementException("저장된 날짜 문자열이 없습니다");
            }
        } catch (Throwable th) {
            // Any Throwable, including Remote Config or parse failures, is captured here so none
            // of them escapes the method.
            failure = new Result.Failure(th);
        }

        if (failure instanceof Result.Failure) {
            // Failure인 경우 기본값 false 반환
            failure = Boolean.FALSE;
        } else {
            // Success인 경우 실제 결과값 사용
            failure = (Boolean) failure;
        }

        boolean result = (Boolean) failure;

        // 상태 플로우 업데이트
        MutableStateFlow<Boolean> stateFlowHolder = adRemovedState;
        Boolean boolValue = Boolean.valueOf(result);
        // The flow is updated on every call, so a failed check also publishes false.
        stateFlowHolder.setValue(boolValue);

        return result;
    }

    /**
     * 광고 제거 시작 날짜 저장 및 상태 업데이트
     */
    public static void markAdRemoved() {
        java.util.Date date = new java.util.Date();
        // Only the date part is stored, so the period is counted from the start of the day it was
        // marked.
        String formattedDate = dateFormat.format(date);

        SharedPreferences preferences = getPreferences();
        String string = "ad_removal_date_key";
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(string, formattedDate);
        edit.apply();

        // 상태 플로우 업데이트
        Boolean boolValue = Boolean.TRUE;
        MutableStateFlow<Boolean> stateFlowHolder = adRemovedState;
        // The flow turns true at once, without consulting the remote limit.
        stateFlowHolder.setValue(boolValue);
    }
}
