/*
 * Provider whose kind decides what get returns: kind 0 builds a new NamedPreferencesStore for the
 * context and name on each call, and any other kind returns the platform SharedPreferences of that
 * name.
 */
package unnamed;

import android.content.Context;

public final class SharedPreferencesProvider implements Provider {
    public final int kind;
    public final Context context;
    public final String name;

    public SharedPreferencesProvider(Context context, int kind, String name) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new NamedPreferencesStore(this.context, this.name);
            default:
                // MODE_PRIVATE keeps the preferences file to the calling app.
                return this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
    }
}
