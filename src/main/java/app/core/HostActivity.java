package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity type the permission requester is handed (an AppCompat FragmentActivity).
 */
public class HostActivity extends AppCompatActivity {
}
