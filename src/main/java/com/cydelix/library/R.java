package com.cydelix.library;

public final class R {
}
