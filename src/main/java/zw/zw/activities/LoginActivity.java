/*
 * Signs a member in. After checking that the trimmed email and the password are non-empty, it
 * sends them to the server and stores the returned member through SharedPrefManager. It then opens
 * ProfileActivity as a fresh task. The member is stored before that start because ProfileActivity
 * checks for a signed-in member on creation and reads that member for its title.
 */
package zw.zw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import zw.zw.R;
import zw.zw.models.Responses.UsersResponse;
import zw.zw.storage.SharedPrefManager;
import zw.zw.utils.Constants;
import zw.zw.utils.Network.api.ApiCallback;
import zw.zw.utils.Network.api.RetrofitClient;

/**
 * Sign in by email and password; the member the server returns is kept and the member area opens.
 */
public class LoginActivity extends AppCompatActivity {
    public static final int TAG_ID = Constants.LOGIN_SCREEN;

    EditText emailEditText, passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.loginBtn).setOnClickListener(v -> userLogin());
    }

    private void userLogin() {
        String email = emailEditText.getText().toString().trim();
        // The password is sent as typed, spaces included; only the email is trimmed.
        String password = passwordEditText.getText().toString();
        if (email.isEmpty()) {
            emailEditText.setError(getString(R.string.required));
            return;
        }
        if (password.isEmpty()) {
            passwordEditText.setError(getString(R.string.required));
            return;
        }
        RetrofitClient.getInstance().getApi().userLogin(Constants.LANG, email, password)
                .enqueue(new ApiCallback<UsersResponse>(this) {
                    @Override
                    public void onSuccess(UsersResponse response) {
                        SharedPrefManager.getmInstance(context).saveUser(response.getUser());
                        Intent intent = new Intent(context, ProfileActivity.class);
                        // Clearing the task removes this login screen, so Back from the member
                        // area does not lead back here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }
}
