package com.bradalio.node;

public final class BuildConfig {}
