/*
 * A component with no bindings. Its builder demands an AppComponent, checked non-null when set and
 * required before build. The constructor keeps nothing from it, so the result carries only the
 * marker type.
 */
package it.bribevo.testyourfuture.di.component;

import dagger.internal.Preconditions;

public final class EmptyComponent implements ComponentMarker {
    public static EmptyComponent.Builder builder() {
        return new Builder();
    }

    private EmptyComponent(final EmptyComponent.Builder builder) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        public final EmptyComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails with IllegalStateException if setAppComponent was skipped.
         */
        public final ComponentMarker build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new EmptyComponent(this);
            }
        }

        private Builder() {
        }
    }
}
