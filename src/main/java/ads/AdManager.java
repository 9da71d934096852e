/*
 * Holds the app-wide ad settings in one static Config that other code reads through
 * AdManager.companion. A caller builds a Config, sets its shield policy, environment and timeout
 * through chained setters, then calls apply(). apply() stores the Config via register() and passes
 * the layout templates to AdMobProvider. Every AdGate getter reads that stored Config, so none of
 * them may run before apply() or register(); until then getInstance throws an
 * uninitialized-property exception.
 */
package ads;

import android.util.Log;

import ads2.AdMobProvider;
import app.toast.BuildType;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import com.zennorex.app.torrent.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager {

    public static final class Config {

        /**
         * The default policy's check() returns false, so isShielding stays false until a caller
         * supplies another policy.
         */
        public ShieldPolicy shieldPolicy = new DefaultShieldPolicy();

        public BuildType environment = BuildType.BETA;

        /**
         * In milliseconds: 1000 * 160 = 160000, which is 160 seconds. AdGate.getCacheTime returns
         * this value.
         */
        public long timeout = 1000 * 160;

        public Map<String, Integer> templates = MapsKt.emptyMap();


        public final Config setShieldPolicy(ShieldPolicy policy) {
            Intrinsics.checkNotNullParameter(policy, "policy");
            this.shieldPolicy = policy;
            return this;
        }


        /**
         * Compares name with each BuildType channel, ignoring case, so any casing of a known
         * channel selects it. Any other string throws IllegalArgumentException and leaves the
         * environment unchanged.
         */
        public final Config setEnvironmentName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            if (StringsKt.equals(name, BuildType.ALPHA.getChannel(), true)) {
                setEnvironment(BuildType.ALPHA);
            } else if (StringsKt.equals(name, BuildType.BETA.getChannel(), true)) {
                setEnvironment(BuildType.BETA);
            } else if (StringsKt.equals(name, BuildType.GA.getChannel(), true)) {
                setEnvironment(BuildType.GA);
            } else {
                throw new IllegalArgumentException("not support " + name + " to init ad");
            }
            return this;
        }

        public final Config setEnvironment(BuildType environment) {
            Intrinsics.checkNotNullParameter(environment, "environment");
            this.environment = environment;
            return this;
        }

        public final void apply() {
            // The Config is registered before templates get their default, but the stored object
            // is this same Config, so AdManager.instance still sees the later assignment.
            new AdManager(this).register();
            // Only an empty map is replaced, by the four built-in layouts keyed large, medium,
            // small and auto. A non-empty map set by the caller is used as it is.
            if (this.templates.isEmpty()) {
                this.templates = MapsKt.mapOf(
                        TuplesKt.to("large", R.layout.gnt_large_template_view),
                        TuplesKt.to("medium", R.layout.gnt_medium_template_view),
                        TuplesKt.to("small", R.layout.gnt_small_template_view),
                        TuplesKt.to("auto", R.layout.gnt_auto_template_view)
                );
            }
            AdMobProvider.Companion.initialize(this.templates);
        }

        public final ShieldPolicy getShieldPolicy() {
            return this.shieldPolicy;
        }

        public final BuildType getEnvironment() {
            return this.environment;
        }

        public final long getTimeout() {
            return this.timeout;
        }

        public final Config setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public static final class DefaultShieldPolicy implements ShieldPolicy {

            @Override
            public boolean check() {
                return false;
            }
        }
    }


    public AdManager(Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }


    public final Config config;


    public final void register() {
        companion.setInstance(this.config);
    }


    public static interface ShieldPolicy {
        boolean check();
    }


    public static final class AdGate {


        public AdGate() {
        }

        /**
         * Marker overload used by the static companion field; it only delegates to the no-argument
         * constructor.
         */
        public AdGate(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * throwUninitializedPropertyAccessException throws, so the null assignment after it is
         * never reached. The method returns only a registered Config.
         */
        public final Config getInstance() {
            Config config = AdManager.instance;
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                config = null;
            }
            return config;
        }

        public final void setInstance(Config config) {
            Intrinsics.checkNotNullParameter(config, "<set-?>");
            AdManager.instance = config;
        }

        public final boolean isShielding() {
            // The message is logged only when the policy reports true.
            boolean result = getInstance().getShieldPolicy().check();
            if (result) {
                Log.i("AdManager", "ad is shielding");
            }
            return result;
        }

        public final boolean isAlphaBuild() {
            boolean result = getInstance().getEnvironment() == BuildType.ALPHA;
            if (result) {
                Log.i("AdManager", "alpha no ad");
            }
            return result;
        }

        public final boolean isBeta() {
            return getInstance().getEnvironment() == BuildType.BETA;
        }

        public final long getCacheTime() {
            return getInstance().getTimeout();
        }
    }


    public static final AdGate companion = new AdGate(null);
    /**
     * Null until register() runs. AdGate.setInstance writes it, and a later apply() replaces the
     * earlier Config.
     */
    public static Config instance;
}
