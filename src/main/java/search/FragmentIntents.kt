package search

import android.content.Intent
import androidx.fragment.app.Fragment

/** The intent of the activity this fragment is attached to. */
fun Fragment.requireIntent(): Intent = requireActivity().intent
