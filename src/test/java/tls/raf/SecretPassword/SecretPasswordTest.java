/*
 * Robolectric tests that drive the screens end to end: each test starts at StartActivity, follows
 * each started intent to the next screen, types into fields, clicks buttons and checks toasts and
 * the stored preferences. locked() seeds a password, question and answer and lands on the unlock
 * screen; reset() builds on it to reach the forgot-password dialog; opened() follows every
 * navigation step.
 */
package tls.raf.SecretPassword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tls.raf.SecretPassword.R.id.*;
import static tls.raf.SecretPassword.R.string.*;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecretPasswordTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs pending main-looper work so the startActivity call has happened, asserts the intent
     * targets expected, then sets up that activity from the same intent so it receives any extras.
     */
    private Activity opened(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private Activity start(Class<? extends Activity> expected) {
        // StartActivity finishes inside onCreate, so setting it up only serves to record the
        // redirect intent that opened() checks.
        return opened(Robolectric.buildActivity(StartActivity.class).setup().get(), expected);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each call checks one validation message by comparing the latest toast with the given string
     * resource.
     */
    private void click(Activity a, int id, int toast) {
        a.findViewById(id).performClick();
        assertEquals(context.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private String pref(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * commit() writes synchronously, so all three files are filled before StartActivity reads
     * "PREFS" and picks the unlock screen.
     */
    private Activity locked() {
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("password", "s3cret").commit();
        context.getSharedPreferences("QUESTION", Context.MODE_PRIVATE).edit().putString("question", "Pet?").commit();
        context.getSharedPreferences("ANSWER", Context.MODE_PRIVATE).edit().putString("answer", "Rex").commit();
        return start(Enter_password_without_fingerpActivity.class);
    }

    /**
     * The wrong answer "Tom" must give answer_no_match, the stored answer "Rex" must raise a
     * dialog, and the given dialog button decides which activity opens.
     */
    private Activity reset(int button, Class<? extends Activity> expected) {
        Activity a = locked();
        a.findViewById(btn_forgot_passw200).performClick();
        a = opened(a, Reinit_passwActivity.class);
        assertEquals("Pet?", ((TextView) a.findViewById(textView_question)).getText().toString());
        type(a, reset_answer_question, "Tom");
        click(a, confirm_answer, answer_no_match);
        type(a, reset_answer_question, "Rex");
        a.findViewById(confirm_answer).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        return opened(a, expected);
    }

    /**
     * Covers both routes: empty preferences lead to password creation, and after locked() stores a
     * password the unlock screen opens.
     */
    @Test
    public void startOpensCreationWithoutPasswordElseUnlock() {
        start(PasswordActivity.class);
        locked();
    }

    @Test
    public void createPasswordChecksFieldsThenStoresAll() {
        Activity a = start(PasswordActivity.class);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The clicks show the validation order: empty fields give no_password, a missing answer
        // gives no_answer even with unequal passwords, and only then is the mismatch reported.
        click(a, button_confim, no_password);
        type(a, edittext_password1, "s3cret");
        type(a, second_password, "other");
        click(a, button_confim, no_answer);
        type(a, answer_question, "Rex");
        click(a, button_confim, password_no_match);
        type(a, second_password, "s3cret");
        ((Spinner) a.findViewById(question)).setSelection(2);
        // Spinner position 2 must be stored as the question3 string, as asserted below.
        a.findViewById(button_confim).performClick();
        opened(a, MainActivity.class);
        assertEquals("s3cret", pref("PREFS", "password"));
        assertEquals(context.getString(question3), pref("QUESTION", "question"));
        assertEquals("Rex", pref("ANSWER", "answer"));
    }

    /**
     * A wrong password must give password_no_match; only the stored value opens MainActivity.
     */
    @Test
    public void unlockOpensMainOnlyWithStoredPassword() {
        Activity a = locked();
        type(a, edittext_password200, "wrong");
        click(a, button_confim200, password_no_match);
        type(a, edittext_password200, "s3cret");
        a.findViewById(button_confim200).performClick();
        opened(a, MainActivity.class);
    }

    @Test
    public void rightAnswerThenYesResetsAll() {
        reset(AlertDialog.BUTTON_POSITIVE, PasswordActivity.class);
    }

    @Test
    public void rightAnswerThenNoChangesPasswordOnly() {
        // The negative button leads to Change_PasswActivity; the question and answer that locked()
        // seeded must stay unchanged.
        Activity a = reset(AlertDialog.BUTTON_NEGATIVE, Change_PasswActivity.class);
        type(a, edittext_password1, "n3w");
        type(a, second_password, "other");
        click(a, button_confim, password_no_match);
        type(a, second_password, "n3w");
        a.findViewById(button_confim).performClick();
        opened(a, MainActivity.class);
        assertEquals("n3w", pref("PREFS", "password"));
        assertEquals("Pet?", pref("QUESTION", "question"));
        assertEquals("Rex", pref("ANSWER", "answer"));
    }
}
