/*
 * Builder-style front end for the static GlobalFlag. A value set on Builder stays there until
 * apply() constructs a FlagApplier, whose constructor writes builder.getEnabled() into GlobalFlag.
 * Nothing changes globally before apply(), and each apply overwrites the flag with the latest
 * builder value.
 */
package app.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlagApplier {

    public static final class Builder {

        public boolean enabled;

        public final Builder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        public final void apply() {
            new FlagApplier(this);
        }

    }

    public FlagApplier(final Builder builder) {
        GlobalFlag.setEnabled(builder.getEnabled());
    }

    public FlagApplier(final Builder builder, final DefaultConstructorMarker marker) {
        this(builder);
    }

}
