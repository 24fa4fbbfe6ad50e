/*
 * A single class whose int kind picks its behaviour across several interfaces: getValue reads
 * measurement flag values, getInstance returns a KeyFactory or Signature, get builds an
 * executor-backed object or scheduler settings, and toString names kind 27. Static helpers
 * binary-search a newline-separated public-suffix rule list and turn Google ads or AppLovin MAX
 * data into EstAdMetaData, and one returns a fixed AdSettings. Shared constants hold preset kinds 0
 * to 9 and 22. getInstance lazily creates the shared FileStore, and the remaining interface
 * methods do nothing or return constants.
 */
package app.events;

import ad.data.EstAdMetaData;
import ad.data.EstAdSize;

import app.ads.config.AdConfigParser;
import app.ads.config.AdSettings;
import files.FileStore;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dorvira.tortedor.TorteDorAndroid;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.datatransport.runtime.SafeLoggingExecutor;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzps;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzpv;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzrn;
import com.google.android.gms.internal.measurement.zzro;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.crypto.tink.subtle.EngineWrapper;

import factory.ValueFactory;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import lifecycle.Stoppable;

import message.MessageHandler;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.json.JSONObject;

import app.logging.Logger;

import toggle.Switchable;

@SuppressWarnings("unchecked")
public final class MultiTypeProvider implements
    ValueSupplier,
    EngineWrapper,
    AdConfigParser,
    ComponentFactory,
    MessageHandler,
    ValueFactory,
    Stoppable,
    Switchable
{

    /**
     * Preset instances; kinds 0 to 8 select a flag reader in getValue and kind 9 its boolean
     * default, while kind 22 takes the default branch of get and the Signature branch of
     * getInstance(String, Provider).
     */
    public static final MultiTypeProvider FLAG_INT_FIRST = new MultiTypeProvider(0);
    public static final MultiTypeProvider FLAG_FIRST = new MultiTypeProvider(1);
    public static final MultiTypeProvider FLAG_SECOND = new MultiTypeProvider(2);
    public static final MultiTypeProvider FLAG_THIRD = new MultiTypeProvider(3);
    public static final MultiTypeProvider FLAG_FOURTH = new MultiTypeProvider(4);
    public static final MultiTypeProvider FLAG_INT_SECOND = new MultiTypeProvider(5);
    public static final MultiTypeProvider FLAG_FIFTH = new MultiTypeProvider(6);
    public static final MultiTypeProvider FLAG_SIXTH = new MultiTypeProvider(7);
    public static final MultiTypeProvider FLAG_SEVENTH = new MultiTypeProvider(8);
    public static final MultiTypeProvider FLAG_BOOLEAN = new MultiTypeProvider(9);
    public static final MultiTypeProvider SCHEDULER_CONFIG = new MultiTypeProvider(22);

    @SuppressWarnings("javadoc")
    public final int kind;

    @SuppressWarnings("javadoc")
    public MultiTypeProvider(int i){
        this.kind = i;
    }

    /**
     * Binary search over the newline-separated rules in {@code data} for the rule
     * matching the labels starting at {@code labelIndex}.
     */
    public static final String lookupPublicSuffix(byte[] data, byte[][] labels, int labelIndex) {
        // The range [low, high) is in byte offsets, and each probe is moved to the start of the
        // line containing mid.
        int high = data.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the previous newline (byte 10), or to -1 at the
            // start of data, so lineStart is the first byte of a rule.
            for (mid = (low + high) / 2; mid > -1 && data[mid] != 10; mid--) {}
            int lineStart = mid + 1;
            int lineEndOffset = 1;
            int lineEnd;
            // Requires every rule, the last included, to end with a newline.
            while (true) {
                lineEnd = lineStart + lineEndOffset;
                if (data[lineEnd] == 10) {
                    break;
                }
                lineEndOffset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            int compareResult;
            // Compares the labels joined by dots with the rule byte by byte as unsigned values;
            // compareResult keeps the first difference.
            while (true) {
                int labelByte;
                if (expectDot) {
                    // '.' between two labels
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte value = labels[currentLabel][labelByteIndex];
                    byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                    labelByte = value & 0xff;
                }
                byte lineByte = data[lineStart + lineByteIndex];
                byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                compareResult = labelByte - (lineByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                // Stops at the end of the rule or after the last byte of the last label.
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // Set to -1 because the increment after the dot byte brings it to 0 for the next
                // label's first byte.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the domain sorts after this rule, so the search resumes
            // after its newline; a negative one narrows the range to before mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // On an equal prefix the rule matches only if the unread label bytes equal the
                // unread rule bytes, dots between labels not counted: labels {"co","uk"} against
                // rule "co.uk" leave 0 and 0 and return "co.uk", while against rule "co" they
                // leave 2 label bytes against 0, so the search moves right.
                int lineRemaining = lineLength - lineByteIndex;
                int labelRemaining = labels[currentLabel].length - labelByteIndex;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelRemaining += labels[currentLabel].length;
                }
                // Fewer label bytes left than rule bytes means the rule sorts after the domain, so
                // the range shrinks to before mid.
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        charset.getClass();
                        // Returns the matched rule decoded as UTF-8.
                        return new String(data, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            high = mid;
        }
        // Reached when the range empties without an exact match.
        return null;
    }

    /**
     * Builds EstAdMetaData from a Google ads response, with defaults for missing parts: empty network
     * and currency, zero revenue, "undefined" precision and a null adapter latency.
     */
    public static EstAdMetaData extractEventData(String format, String adUnitId, ResponseInfo responseInfo , long latency, EstAdSize adSize, AdValue adValue ){
        // format must not be null; getClass throws NullPointerException otherwise.
        format.getClass();

        AdapterResponseInfo adapterResponseInfo;
        String adNetwork = "";

        // The network name comes from the loaded adapter's info only when every link in the chain
        // is present.
        if (responseInfo != null && (adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) != null && adapterResponseInfo.getAdSourceName() != null) {
            adNetwork = adapterResponseInfo.getAdSourceName();
        }

        double revenue = 0;
        if(adValue != null){
            // The value in micros is divided by 1e6, so 2500000 gives 2.5.
            revenue = adValue.getValueMicros() / 1e6;
        }

        //revenuePrecision
        String revenuePrecision = "undefined";
        int i = 0;
        if(adValue != null ){
            i = adValue.getPrecisionType();
        }
        
        // Codes 1, 2 and 3 map to precision names; 0, a null adValue and any other code stay
        // "undefined".
        switch(i){
            case 1 : revenuePrecision = "estimated"; break;
            case 2 : revenuePrecision = "publisher_defined"; break;
            case 3 : revenuePrecision = "exact"; break;
        }

        String countryCode = region.CountryInfo.getCountryCode();

        String currency = "";
        if(adValue != null){
            currency = adValue.getCurrencyCode();
            if(currency == null){
                currency = "";
            }
        }

        // The second latency is the loaded adapter's latency and stays null without a response or
        // adapter info; the latency argument is passed separately.
        Long latencyMillis = null;
        if(responseInfo != null){
            AdapterResponseInfo adapterResponseInfo2 = responseInfo.getLoadedAdapterResponseInfo();
            if(adapterResponseInfo2 != null){
                latencyMillis = adapterResponseInfo2.getLatencyMillis();
            }
        }


        // The five nulls fill the placement, network placement, creative ID, DSP name and DSP ID
        // slots that fromMaxAd fills.
        EstAdMetaData event = new EstAdMetaData(
            adNetwork, 
            latency, //latencyMillis of response
            revenue, 
            revenuePrecision, 
            format, 
            null, 
            null, 
            null, 
            null, 
            null, 
            adSize, 
            adUnitId, 
            countryCode, 
            currency, 
            latencyMillis //latencyMillis from admob
        );

        return event;
    }
    /**
     * Returns a fixed AdSettings whatever the request: expiry one hour (3600000 ms) from now,
     * Logger(8, 9), flags (true, false, false) and the constants 10.0, 1.2 and 60.
     */
    public static AdSettings createBackoffPolicy( remote.ConfigRequest request ){
        Logger statusCode = new Logger(8, 9);
        com.google.android.gms.internal.ads.u1_2 flags = new com.google.android.gms.internal.ads.u1_2(true, false, false);

        long expiry = System.currentTimeMillis() + 3600000;

        return new AdSettings(expiry, statusCode, flags, 10.0, 1.2, 60);
    }
    /**
     * Copies a MaxAd's fields into EstAdMetaData; the network name, revenue precision and format
     * label must not be null, since getClass on them throws otherwise.
     */
    public static EstAdMetaData fromMaxAd( MaxAd ad ){
        ad.getClass();

        String networkName = ad.getNetworkName();
        networkName.getClass();
        long requestLatency = ad.getRequestLatencyMillis();
        double revenue = ad.getRevenue();
        String revenuePrecision = ad.getRevenuePrecision();
        revenuePrecision.getClass();
        String formatLabel = ad.getFormat().getLabel();
        formatLabel.getClass();
        String networkPlacement = ad.getNetworkPlacement();
        String placement = ad.getPlacement();
        String creativeId = ad.getCreativeId();
        String dspName = ad.getDspName();
        String dspId = ad.getDspId();

        AppLovinSdkUtils.Size size = ad.getSize();
        // Stays null when the ad reports no size.
        EstAdSize adSize = null;
        if(size != null){
            adSize = new EstAdSize( size.getWidth(), size.getHeight() );
        } 

        String adUnitId = ad.getAdUnitId();
        // The country code comes from the shared AppLovin SDK configuration and is null when the
        // SDK or its configuration is absent.
        String countryCode = null;
        AppLovinSdk sdk = TorteDorAndroid.instance != null ? AppLovinSdk.getInstance(TorteDorAndroid.instance) : null;
        if( sdk != null ){
            AppLovinSdkConfiguration configuration = sdk.getConfiguration();
            if( configuration != null ){
                countryCode = configuration.getCountryCode();
            }
        }
        // Request latency goes in twice, once as a long and once boxed.
        Long latencyMillis = Long.valueOf(ad.getRequestLatencyMillis());

        // Currency is always "USD" for MAX ads.
        return new EstAdMetaData(networkName, requestLatency, revenue, revenuePrecision, formatLabel, 
            placement, networkPlacement, creativeId, dspName, dspId, adSize, adUnitId, 
            countryCode, "USD", latencyMillis);
    }

    @Override
    public Object getValue() {
        boolean value = false;
        final List flags;
        switch (this.kind) {
            case 0: 
                flags = zzfy.a;
                return (int) ((zzpc) zzpc.b.get()).a();
            case 1: 
                flags = zzfy.a;
                return ((zzpc) zzpc.b.get()).M();
            case 2: 
                flags = zzfy.a;
                return ((zzpv) zzpu.b.a.a).zzb();
            case 3: 
                flags = zzfy.a;
                return ((zzro) zzrn.b.a.a).zzb();
            case 4: 
                flags = zzfy.a;
                return ((zzps) zzpr.b.a.a).M();
            case 5: 
                flags = zzfy.a;
                return (int) ((zzpc) zzpc.b.get()).Q();
            case 6: 
                flags = zzfy.a;
                return ((zzqp) zzqp.b.get()).M();
            case 7: 
                flags = zzfy.a;
                return ((zzox) zzow.b.a.a).K();
            case 8:
                flags = zzfy.a;
                return ((zzpc) zzpc.b.get()).K();
            default:
                value = ((zzrf) zzre.b.a.a).K();
                return new Boolean(value);
        }
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) {
        try {
            switch (kind) {
                case 15:
                    if (provider == null) {
                        return KeyFactory.getInstance(algorithm);
                    }
                    return KeyFactory.getInstance(algorithm, provider);
                default:
                    if (provider == null) {
                        return Signature.getInstance(algorithm);
                    }
                    return Signature.getInstance(algorithm, provider);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public AdSettings parse(remote.ConfigRequest json, JSONObject jsonObject) {
        return createBackoffPolicy(json);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void reset() {
        return;
    }

    @Override
    public Object get(){

        switch(kind){
            case 19 : 
                
                return new SafeLoggingExecutor(Executors.newSingleThreadExecutor());
            default : {

                // Each config takes two millisecond values and a flag set: DEFAULT 30000 and
                // 86400000, HIGHEST 1000 and 86400000, both with no flags, and VERY_LOW 86400000
                // twice with only DEVICE_IDLE.
                com.google.android.datatransport.runtime.time.Clock params = new ThumnailLayoutParams(29, false);
                HashMap configs = new HashMap<>();
                Set flags = Collections.EMPTY_SET;
                if (flags != null) {
                    SchedulerConfig.ConfigValue defaultConfig = new SchedulerConfig.ConfigValue(30000L, 86400000L, flags);
                    configs.put(Priority.DEFAULT, defaultConfig);
                    if (flags != null) {
                        SchedulerConfig.ConfigValue highestConfig = new SchedulerConfig.ConfigValue(1000L, 86400000L, flags);
                        configs.put(Priority.HIGHEST, highestConfig);
                        if (flags != null) {
                            SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
                            Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                            if (veryLowFlags != null) {
                                SchedulerConfig.ConfigValue veryLowConfig = new SchedulerConfig.ConfigValue(86400000L, 86400000L, veryLowFlags);
                                configs.put(Priority.VERY_LOW, veryLowConfig);
                                // Settings are returned only when every TransportPriority value
                                // has a config; if the enum has more values than these three, a
                                // toast is shown and null returned.
                                if (configs.keySet().size() >= Priority.values().length) {
                                    new HashMap<>();
                                    return new SchedulerConfig(params, configs);
                                }
                                throw new IllegalStateException("Not all priorities have been configured");
                            } else {
                                throw new NullPointerException("Null flags");
                            }
                        } else {
                            throw new NullPointerException("Null flags");
                        }
                    } else {
                        throw new NullPointerException("Null flags");
                    }
                } else {
                    throw new NullPointerException("Null flags");
                }

            }
        }
    }

    @Override
    public void onEvent(int what, Object payload){
        return;
    }

    @Override
    public Object create(ComponentContainer container){
        return com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar.zza(container);
    }

    /**
     * Returns FileStore.instance, creating it from application on first use; the second read under
     * the lock keeps two threads that both saw null on this provider from creating two stores.
     */
    public FileStore getInstance( TorteDorAndroid application) {
        FileStore current = FileStore.instance;
        if (current == null) {
            FileStore created;
            synchronized(this) {
                created = FileStore.instance;
                if (created == null) {
                    created = new FileStore(application);
                    FileStore.instance = created;
                }
            }

            return created;
        } else {
            return current;
        }
    }

    @Override
    public void shutdown(){
        return;
    }

    public void onDestroy() {
    }

    @Override
    public String toString() {
        switch(kind){
            case 27:
                return "EmptyAction";
            default: 
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable escapes as is, and callers can
        // write throw rethrow(...) as a statement that ends the method.
        throw (T) thrown;
    }
}
