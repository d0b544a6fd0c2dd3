/*
 * Lets the user set a new password by typing it twice. When both fields are filled and equal, the
 * value replaces the "password" entry in the "PREFS" preferences file, MainActivity opens and this
 * screen closes; otherwise a toast explains the problem.
 */
package tls.raf.SecretPassword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Change_PasswActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passw);

        final EditText editText1 = findViewById(R.id.edittext_password1) ;
        final EditText editText2 = findViewById(R.id.second_password) ;

        findViewById(R.id.button_confim).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String password1 = editText1.getText().toString();
                String password2 = editText2.getText().toString();

                // The empty check runs before the equality check, so two blank fields show
                // no_password instead of being stored as a matching pair; StartActivity would
                // treat a blank stored password as having none.
                if(password1.equals("")||password2.equals("")){
                    Toast.makeText(getApplicationContext(), R.string.no_password, Toast.LENGTH_SHORT).show();
                }
                else if(password1.equals(password2)) {
                    SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                    editor.putString("password", password1);
                    // apply() writes in the background, but the in-memory preferences change at
                    // once, so later reads of "PREFS" see the new password.
                    editor.apply();

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish() takes this screen off the back stack, so Back from MainActivity
                    // does not return to password entry.
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(), R.string.password_no_match, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
