/*
 * Root activity with no body; all startup behaviour comes from TiRootActivity.
 */
package com.bramenix.bigbook;

import org.appcelerator.titanium.TiRootActivity;

public class BigBookViewerActivity extends TiRootActivity
{
}
