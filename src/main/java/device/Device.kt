package device

/** The device the configs are uploaded from; the upload service holds it. */
class Device
