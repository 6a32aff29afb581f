package com.cyterex.youdian.config;

// app-wide constants (MainActivity implements it; it uses none yet)
public interface AppConstants {
}
