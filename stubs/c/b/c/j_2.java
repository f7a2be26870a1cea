package c.b.c;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for androidx AppCompatActivity under its shrunk name. */
public class j_2 extends AppCompatActivity {
}
