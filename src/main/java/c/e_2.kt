package c

import androidx.activity.ComponentActivity

open class e_2 : ComponentActivity()
