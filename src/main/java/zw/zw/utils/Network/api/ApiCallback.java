package zw.zw.utils.Network.api;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import zw.zw.R;
import zw.zw.models.Responses.DefaultResponse;

/**
 * Hands a server answer to onSuccess; a refusal shows the server's message, and no answer a
 * general error, through onError (a toast unless overridden).
 */
public abstract class ApiCallback<T extends DefaultResponse> implements Callback<T> {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T response);

    public void onError(String message) {
        show(message);
    }

    protected void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit gives a null body for a non-2xx answer, so HTTP errors also end in onError.
        T body = response.body();
        if (body == null) {
            onError(context.getString(R.string.there_is_error));
        } else if (body.isError()) {
            onError(body.getMessage());
        } else {
            onSuccess(body);
        }
    }

    /**
     * There was no usable answer at all, for example no network or JSON that could not be parsed.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(context.getString(R.string.there_is_error));
    }
}
