/*
 * Lets the user recover access by answering the stored security question. The question and answer
 * are read once from the QUESTION and ANSWER preference files. The question is shown, and each tap
 * on the floating button compares the typed text with the stored answer. A match opens a
 * confirmation dialog, built in onCreate before the views are set up. The dialog's buttons lead
 * either to PasswordActivity, to set everything again, or to Change_PasswActivity.
 */
package tls.raf.SecretPassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Reinit_passwActivity extends AppCompatActivity {

    /**
     * Built once by initDialogs and shown only after a correct answer; it must exist before the
     * click listener can run.
     */
    private AlertDialog changepassw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reinit_passw);
        initDialogs(this);


        SharedPreferences question_pref = getSharedPreferences("QUESTION", MODE_PRIVATE);
        final String  question = question_pref.getString("question", "");

        SharedPreferences answer_pref = getSharedPreferences("ANSWER", MODE_PRIVATE);
        // Both values default to the empty string, so if nothing was saved, an empty answer
        // matches and opens the dialog.
        final String answer = answer_pref.getString("answer", "");


        final TextView textView_question = findViewById(R.id.textView_question) ;
        final EditText editText_answer = findViewById(R.id.reset_answer_question) ;
        FloatingActionButton valid = findViewById(R.id.confirm_answer);

        textView_question.setText(question);

        valid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String answer_text = editText_answer.getText().toString();

                if(answer_text.equals(answer)) {
                   changepassw.show();

                }
                else{
                    Toast.makeText(getApplicationContext(), R.string.answer_no_match, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Both buttons finish this activity after starting the next one, so pressing Back later does
     * not return to the question screen.
     */
    private void initDialogs(Context mContext) {

        changepassw = new  AlertDialog.Builder(this)
                .setTitle("Reset password")
                .setMessage("Do you want to reset the password and the security question?")

                .setPositiveButton(getString(R.string.yes_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), PasswordActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })

                .setNegativeButton(getString(R.string.no_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Change_PasswActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .create();

    }
}
