/*
 * Gates entry to MainActivity behind the password stored under key "password" in the "PREFS"
 * preferences. The password is read once when the screen is created, and each tap on confirm
 * compares the typed text with it. A match opens MainActivity and closes this screen, while a
 * mismatch only shows a toast. The other button goes to Reinit_passwActivity instead and also
 * closes this screen.
 */
package tls.raf.SecretPassword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Enter_password_without_fingerpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_without_fingerp);

        final EditText editText = findViewById(R.id.edittext_password200) ;
        Button button = findViewById(R.id.button_confim200) ;
        Button reinit_passw = findViewById(R.id.btn_forgot_passw200) ;

        SharedPreferences password_pref = getSharedPreferences("PREFS", MODE_PRIVATE);
        // The default is the empty string, so when no password has been saved an empty entry
        // matches and opens MainActivity.
        final String password = password_pref.getString("password", "");


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String password_enter = editText.getText().toString();

                if (password_enter.equals(password)) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing Back in
                    // MainActivity does not return to the password prompt.
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(), R.string.password_no_match, Toast.LENGTH_SHORT).show();
                }

            }
        });

        reinit_passw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Reinit_passwActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
