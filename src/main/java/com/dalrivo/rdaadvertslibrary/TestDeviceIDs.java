/*
 * Lists device IDs added as test devices to every full-screen advert request.
 */
package com.dalrivo.rdaadvertslibrary;

interface TestDeviceIDs {

    String[] TEST_DEVICE_IDS = {
            "2C60F77333B6A7EA8059EB7F97530BD5",
            "F122F7E5095D526A4E005CB185CDEE3E",
            "95789F5CB3E3BACEF8F561E5BBAB4D4A"};

}
