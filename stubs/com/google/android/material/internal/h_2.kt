// Stand-in for a material library interface; nothing here calls its members.
package com.google.android.material.internal

interface h_2
