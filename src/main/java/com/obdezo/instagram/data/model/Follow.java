package com.obdezo.instagram.data.model;

import com.activeandroid.annotation.Table;

/**
 * Модель подписок аккаунта
 */
@Table(name = "Follow")
public class Follow extends User {

}
