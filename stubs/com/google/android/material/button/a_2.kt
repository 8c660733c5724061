// Stand-in for a material library interface; nothing here calls its members.
package com.google.android.material.button

interface a_2
