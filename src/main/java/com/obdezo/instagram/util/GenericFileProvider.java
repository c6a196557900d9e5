package com.obdezo.instagram.util;

import android.support.v4.content.FileProvider;

/**
 * Для шаринга медиа файлов надо пользоваться {@link GenericFileProvider}, чтобы не возникало
 * ошибки android.os.FileUriExposedException
 */
public class GenericFileProvider extends FileProvider {
}
