package testing

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** A small screen for [AppHostTest] (not in the manifest: the host starts it by class). */
class DemoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var picked by remember { mutableStateOf("nothing") }
            var menu by remember { mutableStateOf(false) }
            Column {
                Text("Picked $picked")
                Button(onClick = { menu = true }) { Text("Menu") }
                DropdownMenu(menu, { menu = false }) {
                    DropdownMenuItem(onClick = { menu = false; picked = "A" }) { Text("Item A") }
                }
                Button(onClick = { startActivity(Intent(this@DemoActivity, DemoActivity::class.java)) }) { Text("Next") }
                Button(onClick = {
                    startActivity(Intent.makeRestartActivityTask(componentName))
                    Runtime.getRuntime().exit(0)
                }) { Text("Restart") }
            }
        }
    }
}
