/*
 * Covers sign-up: phone entry, a confirm dialog, the code screen with its resend countdown,
 * filling the code from an incoming SMS, and submission that logs the user in and opens the main
 * screen. codeScreen takes a phone number as far as the code screen, confirmDialog presses the
 * positive button of the newest dialog, sms broadcasts a received message the way the system does,
 * and submit fills the code and password and submits. The TestApp server holds the codes it sent
 * and the registered users, and the tests both read and change them.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.AppSession;

/** Register: phone → confirm dialog → code sent → code and password → signed up, logged in → main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Idles the main looper first so that a dialog posted there is showing before its button is
	 * looked up.
	 */
	static void confirmDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static IdentifyNumActivity codeScreen(String phone) {
		// Called only for what the call itself does, before the screen is built; the returned
		// server is not used.
		TestApp.server();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.btn_next).performClick();
		// Pressing next with an empty phone field is refused with a toast, before any number is
		// typed.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) register.findViewById(R.id.et_input_phone)).setText(phone);
		register.findViewById(R.id.btn_next).performClick();
		confirmDialog();
		// The code screen starts only after the confirm step completes, so this waits until an
		// activity has been queued before taking its intent.
		TestApp.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
		Intent next = shadowOf(register).getNextStartedActivity();
		return Robolectric.buildActivity(IdentifyNumActivity.class, next).setup().get();
	}

	/** An incoming SMS (a 3GPP SMS-DELIVER PDU, UCS-2 text) as the system broadcasts it. */
	static void sms(Context context, String text) {
		// UTF-16 big-endian gives the UCS-2 bytes for characters in the basic plane, which covers
		// every character used in these messages.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The last header byte is the body length, held in a single byte, so a body longer than
		// 255 bytes would wrap.
		pdu.writeBytes(new byte[] { 0, 4, 11, (byte) 0x91, 0x01, 0x69, 0, 0, 0, (byte) 0xF0, 0, 8, 0x52, 0x10, 0x10, 0, 0, 0, 0,
				(byte) body.length });
		pdu.writeBytes(body);
		// The "pdus" and "format" extras are what an SMS_RECEIVED broadcast carries.
		context.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp"));
		// Idles so that registered receivers have run before the caller checks the code field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void submit(IdentifyNumActivity activity, String code) {
		// A null code leaves the field as it is, so a code already filled in from an SMS is
		// submitted.
		if (code != null) {
			((EditText) activity.findViewById(R.id.et_intput_identify)).setText(code);
		}
		((EditText) activity.findViewById(R.id.et_input_pwd)).setText("123456");
		activity.findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void signUpLogsInAndOpensMain() {
		IdentifyNumActivity activity = codeScreen("13800000004");
		assertEquals("13800000004", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
		TextView resend = activity.findViewById(R.id.tv_unreceive_identify);
		// The resend link is disabled while the countdown runs.
		TestApp.waitFor(() -> !resend.isEnabled());
		// Sets the countdown field to zero and then waits for the link to re-enable, so the test
		// does not sit out the countdown.
		activity.countdownSeconds = 0;
		TestApp.waitFor(resend::isEnabled);
		resend.performClick();
		confirmDialog();
		// After a confirmed resend, the label shows a seconds countdown again, ending in "s".
		TestApp.waitFor(() -> resend.getText().toString().endsWith("s"));
		String code = TestApp.server().lastCode("13800000004");
		// The code sent by the server is placed inside a message, and the next line checks that
		// the code field picked it out.
		sms(activity, "【友电】您的验证码是" + code + "，请勿泄露。");
		assertEquals(code, ((EditText) activity.findViewById(R.id.et_intput_identify)).getText().toString());
		// Null means the code filled in from the SMS is the one submitted.
		submit(activity, null);
		TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800000004", AppSession.getInstance(activity).getUser().getPhone());
		assertNotNull(AppSession.getInstance(activity).getUser().getToken());
	}

	@Test
	public void leavingTheCodeScreenReleasesItsSmsReceiver() {
		IdentifyNumActivity activity = Robolectric.buildActivity(IdentifyNumActivity.class,
				new Intent().putExtra(RegisterActivity.PHONE_EXTRA, "13800000007")).setup().destroy().get();
		sms(activity, "【友电】您的验证码是1234，请勿泄露。");
		assertEquals("", ((EditText) activity.findViewById(R.id.et_intput_identify)).getText().toString());
	}

	@Test
	public void registeredPhoneIsRefused() {
		IdentifyNumActivity activity = codeScreen("13800000005");
		// The number is registered on the server only after the code was sent, so the refusal can
		// only come at submit.
		TestApp.server().addUser("13800000005", "123456");
		submit(activity, TestApp.server().lastCode("13800000005"));
		TestApp.waitFor(() -> "很抱歉，该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
	}
}
