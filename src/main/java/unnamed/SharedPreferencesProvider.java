package unnamed;

import android.content.Context;

/**
 * kind selects what get returns. 0 gives a new NamedPreferencesStore on every call, and any other
 * value gives the platform SharedPreferences.
 */
public final class SharedPreferencesProvider implements Provider {
    public final int kind;
    public final Context context;
    public final String name;

    public SharedPreferencesProvider(Context context, int i, String str) {
        this.kind = i;
        this.context = context;
        this.name = str;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                String str = this.name;
                return new NamedPreferencesStore(context, str);
            default:
                String str2 = this.name;
                // Mode 0 is Context.MODE_PRIVATE.
                return this.context.getSharedPreferences(str2, 0);
        }
    }
}
