/*
 * Sets up the password together with a recovery question and answer, then moves on to
 * MainActivity. On confirm, the handler reads both password fields, the chosen question and the
 * answer. It checks them in order (empty password, empty answer, mismatch) and saves only when all
 * three checks pass. The values go to three separate preference files, PREFS, QUESTION and ANSWER.
 * Enter_password_without_fingerpActivity and Reinit_passwActivity read them back under the same
 * file and key names.
 */
package tls.raf.SecretPassword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class PasswordActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // requestPermissions exists only from API 23, hence the version check; on older versions
        // these permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= 23) { // ask for permissions
            String[] permissions = {android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 0);
        }


        final EditText editText1 = findViewById(R.id.edittext_password1) ;
        final EditText editText2 = findViewById(R.id.second_password) ;
        Button button = findViewById(R.id.button_confim) ;
        final Spinner spinner = findViewById(R.id.question) ;
        final EditText answer_question = findViewById(R.id.answer_question) ;

        final String question1 = getString(R.string.question1);
        final String question2 = getString(R.string.question2);
        final String question3 = getString(R.string.question3);
        // The spinner lists the questions in this array's order. The value saved later is the
        // selected question text itself, not its index, so Reinit_passwActivity can display it
        // directly.
        String[] Question = {question1, question2, question3};

        ArrayAdapter<String> dataAdapterR = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Question);
        dataAdapterR.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapterR);


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String question = String.valueOf(spinner.getSelectedItem());
                String password1 = editText1.getText().toString();
                String password2 = editText2.getText().toString();
                String answer = answer_question.getText().toString();


                // Emptiness of either password field is checked before the answer. For example,
                // with an empty password and an empty answer, only the no_password toast appears.
                if(password1.equals("")||password2.equals("")){
                    Toast.makeText(getApplicationContext(), R.string.no_password, Toast.LENGTH_SHORT).show();
                }
                else if(answer.equals("")){
                    Toast.makeText(getApplicationContext(), R.string.no_answer, Toast.LENGTH_SHORT).show();
                }
                else if(password1.equals(password2)) {
                    SharedPreferences password_preference = getSharedPreferences("PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = password_preference.edit();
                    editor.putString("password", password1);
                    // apply writes to disk asynchronously, but the new value is already visible to
                    // later reads of the same preferences in this process.
                    editor.apply();

                    SharedPreferences question_preference = getSharedPreferences("QUESTION", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = question_preference.edit();
                    editor1.putString("question", question);
                    editor1.apply();

                    SharedPreferences answer_preference = getSharedPreferences("ANSWER", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = answer_preference.edit();
                    editor2.putString("answer", answer);
                    editor2.apply();

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish drops this setup screen, so pressing Back in MainActivity does not
                    // return to it.
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(), R.string.password_no_match, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
