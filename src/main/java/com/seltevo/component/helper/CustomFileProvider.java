package com.seltevo.component.helper;

import android.support.v4.content.FileProvider;

/**
 * des 自定义FileProvider
 */
public class CustomFileProvider extends FileProvider {

}
