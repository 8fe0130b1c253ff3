package datastore

import java.io.File

/** The whole file as UTF-8 text (the app's file helper; same as kotlin.io's readText). */
fun File.readFileText(): String = readText()
