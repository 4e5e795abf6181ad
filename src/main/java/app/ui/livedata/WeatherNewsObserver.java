package app.ui.livedata;

import androidx.lifecycle.Observer;

import com.obvivex.ui.adapter.WeatherNewsAdapter;

import kotlin.Pair;

// The weather page's news list (case 1 of ActivityObserver, moved here).
public final class WeatherNewsObserver implements Observer {
    public final Object target;

    public WeatherNewsObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
                ((WeatherNewsAdapter) this.target).setList((java.util.Collection) ((Pair) newValue).getFirst());
    }
}
