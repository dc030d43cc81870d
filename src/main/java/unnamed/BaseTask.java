/*
 * Adapts BaseLoader to a two-method task: the loader's loadData step runs doInBackground, and its
 * loadOK step hands that same object, unchanged, to onPostExecute.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

/**
 * BaseLoader for the callers that implement doInBackground and onPostExecute: no dialog, and the
 * result goes to onPostExecute on the UI thread when it is not null.
 */
public abstract class BaseTask extends BaseLoader {

    public BaseTask(BaseActivity host, View view) {
        super(host, 0, false, view, null, false);
    }

    public abstract Object doInBackground();

    public abstract void onPostExecute(Object ret);

    @Override
    public Object loadData() {
        return doInBackground();
    }

    @Override
    public void loadOK(View view, Object data) {
        onPostExecute(data);
    }
}
