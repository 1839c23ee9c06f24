package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the scan screens. */
public class CompatActivity extends AppCompatActivity {
}
