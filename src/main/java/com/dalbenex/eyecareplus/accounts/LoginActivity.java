/*
 * Shows either a sign-in layout or a signed-in layout for Facebook, and fills the signed-in text
 * with the user's email or full name from a Graph request. onCreate builds the permission list and
 * passes it into the library configuration. It styles the views and picks the first layout from
 * whether Profile.a() returns non-null. It also wires both buttons. The `facebook` field is
 * reassigned on every onResume and is read by the login click, the login listener and
 * onActivityResult. requestUserInfo sends the Graph request, and its callback runs
 * buildUserBundle, which also loads the profile picture into profileImage.
 */
package com.dalbenex.eyecareplus.accounts;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.accounts.data.helper.AccountHelper;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.utils.imageproccesing.RoundedImageView;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.f;
import com.facebook.p;
import com.squareup.picasso.Picasso;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.b.d;
import com.sromku.simple.fb.e;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Login section of application. User can sign in with Facebook.
 *
 */
public class LoginActivity extends BaseActivity {
    /**
     * Assigned in onResume rather than onCreate, so the click handlers and listener callbacks that
     * read it use the value from the latest resume.
     */
    com.sromku.simple.fb.c facebook;
    /**
     * Package-private, unlike the other views, and written from the Graph callback in
     * requestUserInfo.
     */
    TextView signOutText;

    private RoundedImageView profileImage;
    private RelativeLayout signInLayout;
    private RelativeLayout signOutLayout;

    private TextView signInText;
    private TextView signOutTitle;
    private TextView signInTitle;

    private Button loginButton;
    private Button signOutButton;

    private Typeface titleTypeface;
    private Typeface textTypeface;
    private Typeface buttonTypeface;

    private Permission[] permissions;
    private AccountHelper accountHelper;

    @Override
    public void onResume() {
        super.onResume();
        facebook = com.sromku.simple.fb.c.a(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Built before the configuration chain below, which takes this array as an argument.
        permissions = new Permission[]{
                Permission.USER_PHOTOS,
                Permission.EMAIL,
                Permission.PUBLISH_ACTION};


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(android.support.v4.content.c.b(this, R.color.green));
        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarText);
        toolbarTextView.setText("Login");
        a(toolbar);
        h().b(true);
        h().a(true);

        // Reads the permissions assigned above, so these two statements must stay in this order.
        com.sromku.simple.fb.c.a(new e().a("YOUR_FACEBOOK_APP_ID").b("your_facebook_namespace").a(permissions).a());

        titleTypeface = FontManager.a().b();
        textTypeface = FontManager.a().f();
        buttonTypeface = FontManager.a().c();
        accountHelper = new AccountHelper(this);

        signInLayout = (RelativeLayout) findViewById(R.id.layoutSingIn);
        signOutLayout = (RelativeLayout) findViewById(R.id.layoutSingOut);
        profileImage = (RoundedImageView) findViewById(R.id.profileImage);
        signInText = (TextView) findViewById(R.id.singInText);
        signOutText = (TextView) findViewById(R.id.singOutText);
        signInTitle = (TextView) findViewById(R.id.singInTitle);
        signOutTitle = (TextView) findViewById(R.id.singOutTitle);


        loginButton = (Button) findViewById(R.id.loginButton);
        signOutButton = (Button) findViewById(R.id.singOutButton);

        // Only these three views get custom typefaces; the other titles and the login button keep
        // the layout's fonts.
        signInTitle.setTypeface(titleTypeface);
        signInText.setTypeface(textTypeface);
        signOutButton.setTypeface(buttonTypeface);

        // A non-null result shows the signed-in layout at once and fetches user details with the
        // token from AccessToken.a(), so no button press is needed.
        if (Profile.a() != null) {
            showSignedIn(true);
            requestUserInfo(AccessToken.a());
        } else {
            showSignedIn(false);
        }

        // Only the callback that takes an id and two permission lists does anything. It switches
        // to the signed-in layout, requests user info, then passes a profile callback whose
        // response id goes to DataService.backupAccount under the "facebook" label. The String and
        // Throwable callbacks are empty, so the sign-in layout stays visible in those cases.
        final com.sromku.simple.fb.b.c listener = new com.sromku.simple.fb.b.c() {

            @Override
            public void a(String id, List<Permission> accessTokenPermission, List<Permission> accessDeniedPermission) {
                showSignedIn(true);
                AccessToken accessToken = AccessToken.a();
                requestUserInfo(accessToken);

                facebook.a(new d() {
                    @Override
                    public void a(com.sromku.simple.fb.entities.Profile response) {
                        super.a(response);
                        DataService.getInstance().backupAccount("facebook",response.getId(), facebook.b());
                    }
                });
            }

            @Override
            public void a(String s) {

            }

            @Override
            public void a(Throwable throwable) {
            }
        };

        loginButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // The listener above is handed over on each click, and the layout only changes
                // when its callbacks fire.
                facebook.a(listener);
            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The layout switches back right after this call, without waiting on any result.
                f.a().b();
                showSignedIn(false);
            }
        });
    }

    /**
     * @param intent jSON object of facebook account.
     * @return A Bundle of information extracted from the jSON object.
     */
    private Bundle buildUserBundle(JSONObject intent) {
        // Returns null only when the picture URL is malformed. A JSONException keeps the keys
        // stored before it, so a missing "id" yields an empty bundle.
        Bundle bundle = new Bundle();
        try {
            String id = intent.getString("id");
            URL profile_pic;
            try {
                profile_pic = new URL(
                        "https://graph.facebook.com/" + id + "/picture?width=200&height=150");
                if (!profile_pic.equals("")) {
                    // Loading the image into profileImage is a side effect of building the bundle.
                    Picasso.a(this).a(profile_pic.toString()).a(profileImage);
                }
                bundle.putString("profile_pic", profile_pic.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            bundle.putString("idFacebook", id);
            // Optional keys are stored only when present, so a reader must allow for each one
            // being absent.
            if (intent.has("first_name"))
                bundle.putString("first_name", intent.getString("first_name"));
            if (intent.has("last_name"))
                bundle.putString("last_name", intent.getString("last_name"));
            if (intent.has("email"))
                bundle.putString("email", intent.getString("email"));
            if (intent.has("gender"))
                bundle.putString("gender", intent.getString("gender"));
            if (intent.has("birthday"))
                bundle.putString("birthday", intent.getString("birthday"));
            // Only the nested location name is kept. This check is last, so a failure here loses
            // only the location.
            if (intent.has("location"))
                bundle.putString("location", intent.getJSONObject("location").getString("name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }

    /**
     * Request a facebook graph request to extract information from the account.
     *
     * @param currentAccessToken AccessToken object of user.
     */
    private void requestUserInfo(AccessToken currentAccessToken) {
        // The callback receives the user object described by the "fields" parameter set below and
        // turns it into the text shown in the signed-in layout.
        GraphRequest request = GraphRequest.a(
                currentAccessToken,
                new p() {
                    @Override
                    public void a(JSONObject userObject, GraphResponse response) {
                        Log.i("LoginActivity", response.toString());
                        Bundle bundle = buildUserBundle(userObject);
                        // The email is preferred as the display text. When it is absent, the first
                        // and last names joined by a space are shown instead.
                        String userName = bundle.get("email") == null ? "" : bundle.get("email").toString();

                        if (!userName.isEmpty()) {
                            signOutText.setText(userName);
                        } else {
                            String name = bundle.get("first_name").toString() + " " + bundle.get("last_name").toString();
                            signOutText.setText(name);
                        }

                    }
                });

        // The field list matches the keys that buildUserBundle reads; a field dropped here is
        // simply absent from the bundle.
        Bundle parameters = new Bundle();
        parameters.putString(
                "fields",
                "id, first_name, last_name, email, gender, birthday, location");
        request.a(parameters);
        request.j();

    }

    /**
     * Show user that he is signed in.
     *
     * @param signedIn boolean value for showing layouts.
     */
    private void showSignedIn(boolean signedIn) {
        // Exactly one of the two layouts is visible after each call.
        if (signedIn) {
            signInLayout.setVisibility(View.GONE);
            signOutLayout.setVisibility(View.VISIBLE);
        } else {
            signInLayout.setVisibility(View.VISIBLE);
            signOutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the Facebook object before the base class sees it.
        facebook.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
