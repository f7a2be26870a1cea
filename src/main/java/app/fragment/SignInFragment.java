/*
 * Lets the user sign in with a Google account and exchanges that account's ID token for a Firebase
 * session. onViewCreated caches Firebase, the host activity and the views, builds a Google sign-in
 * client that asks for an ID token, and wires the button to launch the Google sign-in intent.
 * onActivityResult matches the request code, reads the account and passes its ID token to
 * firebaseAuthWithGoogle while a loading dialog shows. On success the listener stores an auth flag
 * in preferences, starts ActStart and finishes the host activity; on failure it dismisses the
 * dialog and shows a toast.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.activities.ActStart;
import com.gowtham.thalapathyapp.utils.Utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The public fields stay null until onViewCreated assigns them, and every later read checks for
 * null and throws UninitializedPropertyAccessException if the value is missing.
 */
public final class SignInFragment extends Fragment {
    // Request code for the Google sign-in intent
    private static final int RC_SIGN_IN = 34;

    /**
     * Host activity captured in onViewCreated, used as the toast context and returned by
     * requireHostActivity.
     */
    public Activity activity;
    public FirebaseAuth auth;
    /**
     * Loading dialog built at the end of onViewCreated, shown once an ID token is handed to
     * Firebase, and dismissed on auth failure or in onDestroy.
     */
    public AlertDialog dialog;
    public GoogleSignInOptions gso;
    public GoogleSignInClient googleSignInClient;
    public ProgressBar progressCircle;
    /**
     * Held as SignInButton but read in the callbacks through its FrameLayout supertype, which is
     * enough for toggling visibility.
     */
    public SignInButton btnSign;

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Dismissing here also closes the dialog left showing after a successful sign-in, since
        // that path finishes the activity without dismissing it. The dialog is assigned only at
        // the end of onViewCreated, so destroying the fragment before that point takes the
        // throwing else branch.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself.
        return layoutInflater.inflate(R.layout.f_on_board4, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each value is stored in a field rather than a local because the click listener,
        // onActivityResult and the Firebase listener all read them later from the fields.
        FirebaseAuth fbaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(fbaseAuth, "FirebaseAuth.getInstance()");
        this.auth = fbaseAuth;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        this.activity = activity;
        View findViewById = view.findViewById(R.id.txt_heading);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.txt_heading)");
        this.btnSign = (SignInButton) findViewById;
        View findViewById2 = view.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.progressBar)");
        this.progressCircle = (ProgressBar) findViewById2;
        SignInButton signInButton = this.btnSign;
        if (signInButton != null) {
            // Size 0 is SignInButton.SIZE_STANDARD.
            signInButton.setSize(0);
            // Requesting an ID token with the web client id from resources is what lets
            // onActivityResult get a non-null idToken to build the Firebase credential.
            GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).build();
            Intrinsics.checkNotNullExpressionValue(build, "GoogleSignInOptions.Buil…\n                .build()");
            this.gso = build;
            GoogleSignInClient client = GoogleSignIn.getClient(requireContext(), build);
            Intrinsics.checkNotNullExpressionValue(client, "GoogleSignIn.getClient(requireContext(), gso)");
            this.googleSignInClient = client;
            SignInButton signInButton2 = this.btnSign;
            if (signInButton2 != null) {
                signInButton2.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        try {
                            FrameLayout button = SignInFragment.this.btnSign;
                            if (button != null) {
                                // Swapping the button for the spinner prevents a second launch
                                // while the Google flow is open; onActivityResult swaps them back.
                                button.setVisibility(View.GONE);
                                ProgressBar progress = SignInFragment.this.progressCircle;
                                if (progress != null) {
                                    progress.setVisibility(View.VISIBLE);
                                    GoogleSignInClient signInClient = SignInFragment.this.googleSignInClient;
                                    if (signInClient != null) {
                                        Intent signInIntent = signInClient.getSignInIntent();
                                        Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
                                        // The result comes back to onActivityResult under
                                        // RC_SIGN_IN; the null third argument means no options
                                        // Bundle.
                                        SignInFragment.this.startActivityForResult(signInIntent, RC_SIGN_IN, null);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("progressCircle");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("btnSign");
                            throw null;
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                // Non-cancelable, so back presses and outside taps cannot close it while the
                // Firebase result is pending.
                builder.setCancelable(false);
                builder.setView(R.layout.alert_loading);
                AlertDialog create = builder.create();
                Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                this.dialog = create;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnSign");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnSign");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, so results from other launches pass through untouched.
        if (requestCode == RC_SIGN_IN) {
            try {
                Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
                FrameLayout frameLayout = this.btnSign;
                if (frameLayout != null) {
                    // The button and spinner are restored before the result is read, so cancelled,
                    // failed and successful attempts all return the UI to its idle state.
                    frameLayout.setVisibility(View.VISIBLE);
                    ProgressBar progressBar = this.progressCircle;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // getResult throws ApiException when the Google flow failed or was
                            // cancelled, which goes to the catch below. A null account or token
                            // instead throws NullPointerException, which bypasses that catch and
                            // reaches the outer one, so it is only printed and no toast appears.
                            GoogleSignInAccount result = signedInAccountFromIntent.getResult(ApiException.class);
                            Intrinsics.checkNotNull(result);
                            Intrinsics.checkNotNullExpressionValue(result, "task.getResult(ApiException::class.java)!!");
                            String idToken = result.getIdToken();
                            Intrinsics.checkNotNull(idToken);
                            Intrinsics.checkNotNullExpressionValue(idToken, "account.idToken!!");
                            // firebaseAuthWithGoogle only registers a listener and returns, so the
                            // dialog below is shown before the Firebase result arrives; the
                            // listener later dismisses it on failure.
                            firebaseAuthWithGoogle(idToken);
                            AlertDialog alertDialog = this.dialog;
                            if (alertDialog != null) {
                                alertDialog.show();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                throw null;
                            }
                        } catch (ApiException firebaseAuthException) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Google sign exception::");
                            sb.append(firebaseAuthException.getMessage());
                            // The Google error detail goes only to the verbose log, while the user
                            // sees a generic toast.
                            Log.v("Thalathy App ::", sb.toString());
                            Activity activity = this.activity;
                            if (activity != null) {
                                Utils.showToast(activity, "Failed to Signin");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressCircle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSign");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void firebaseAuthWithGoogle(String idToken) {
        try {
            // The null second argument is the access token; only the Google ID token is used to
            // build the Firebase credential.
            AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
            Intrinsics.checkNotNullExpressionValue(credential, "GoogleAuthProvider.getCredential(idToken, null)");
            FirebaseAuth firebaseAuth = this.auth;
            if (firebaseAuth != null) {
                // signInWithCredential is asynchronous, and its outcome reaches the listener below
                // on the main thread.
                Task<AuthResult> signInWithCredential = firebaseAuth.signInWithCredential(credential);
                Activity activity = this.activity;
                if (activity != null) {
                    // The listener is not scoped to the activity, so a result that arrives while
                    // the app is in the background still completes or fails the sign-in.
                    signInWithCredential.addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override // com.google.android.gms.tasks.OnCompleteListener
                        public final void onComplete(Task<AuthResult> task) {
                            Intrinsics.checkNotNullParameter(task, "task");
                            // On failure the dialog is dismissed, and since the button was already
                            // made visible in onActivityResult, the user can try again.
                            if (!task.isSuccessful()) {
                                AlertDialog alertDialog = SignInFragment.this.dialog;
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                    Utils.showToast(SignInFragment.requireHostActivity(SignInFragment.this), "Auth Failed");
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                throw null;
                            }
                            Context context = SignInFragment.requireHostActivity(SignInFragment.this);
                            // The file name formed from the package name plus _preferences, in
                            // private mode, is the file default shared preferences uses, so
                            // key_user_auth is readable through that API; apply writes it in the
                            // background.
                            SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                            sp.edit().putBoolean("key_user_auth", true).apply();
                            // ActStart is started before the host activity finishes, which removes
                            // the sign-in screen from the back stack and destroys this fragment,
                            // whose onDestroy dismisses the still-visible dialog.
                            SignInFragment.this.startActivity(new Intent(SignInFragment.requireHostActivity(SignInFragment.this), ActStart.class), null);
                            SignInFragment.requireHostActivity(SignInFragment.this).finish();
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Static accessor the Firebase listener uses for the host activity; it throws
     * UninitializedPropertyAccessException when called before onViewCreated has stored the
     * activity.
     */
    public static final Activity requireHostActivity(SignInFragment signInFragment) {
        Activity activity = signInFragment.activity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
