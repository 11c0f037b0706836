/*
 * Shows the login help screen under the login theme and closes itself when its toolbar is tapped.
 */
package co.belrovo.android.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import co.belrovo.android.R;
import app.ResourceIds;

import androidx.appcompat.app.AppCompatActivity;

public final class HelpLoginActivity extends AppCompatActivity {

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The theme is set before setContentView so the layout inflates with that theme's
      // attributes.
      this.setTheme(R.style.LoginTheme);
      this.setContentView(R.layout.activity_help_login);
      int tb_help_login = ResourceIds.tb_help_login;
      View toolBar = (Toolbar)findViewById(tb_help_login);
      // A tap anywhere on the toolbar finishes the activity.
      toolBar.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            finish();
         }
      });
   }
}
