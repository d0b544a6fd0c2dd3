/*
 * Picks the first screen without showing a layout. An absent or empty stored password leads to
 * PasswordActivity, any other value to Enter_password_without_fingerpActivity, and this activity
 * finishes at once.
 */
package tls.raf.SecretPassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String password = getSharedPreferences("PREFS", MODE_PRIVATE).getString("password", "");
        Class<?> next = password.equals("") ? PasswordActivity.class : Enter_password_without_fingerpActivity.class;
        startActivity(new Intent(getApplicationContext(), next));
        finish();
    }
}
