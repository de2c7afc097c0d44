package com.vallafen.user.common.base;

import com.vallafen.user.activity.BasePayCompatActivity;

/**
 * Base of the ordinary inner screens; they get BaseActivity's helpers and the payment sheet of
 * BasePayCompatActivity.
 */
public abstract class BaseSwipeBackCompatActivity extends BasePayCompatActivity {
}
