/*
 * Lets a fragment reach its host Activity through this interface instead of casting to the
 * concrete activity class.
 */
package com.obdezo.instagram.likes.common;

import android.app.Activity;

/**
 * Implemented by the host activity. The purchase fragments take the activity from it for their
 * requests and snackbars.
 */
public interface OnFragmentInteractionListener {

    Activity getActivity();
}
