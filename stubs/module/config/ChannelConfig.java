// Stand-in for the maker's SDK channel setup (not served by any registry): the channel name and the
// activity that the app launches with.
package module.config;

import android.app.Activity;
import android.content.Context;

public class ChannelConfig {
    public final Context context;
    public String channel;
    public Class<? extends Activity> launchActivity;

    public ChannelConfig(Context context) {
        this.context = context;
    }
}
