package com.obdezo.instagram.data.model;

import com.activeandroid.annotation.Table;

/**
 * Модель лайков "От кого"
 */
@Table(name = "Like")
public class Like extends Activity {
}
